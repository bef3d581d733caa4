/*
 * Starts the system speech recognizer for VodSearchFragment with request code 16, which is the
 * code VodSearchFragment.onActivityResult checks for.
 */
package tv.evrodor.tv;

import android.content.ActivityNotFoundException;
import androidx.leanback.widget.SpeechRecognitionCallback;
import android.util.Log;

final class SpeechRecognizerCallback
  implements SpeechRecognitionCallback
{
  private VodSearchFragment fragment;

  SpeechRecognizerCallback(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void recognizeSpeech()
  {
    Log.v(VodSearchFragment.TAG, "recognizeSpeech");
    try
    {
      // If no activity can handle the recognizer intent, the exception is logged and nothing else
      // happens.
      this.fragment.startActivityForResult(this.fragment.getRecognizerIntent(), 16);
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Log.e(VodSearchFragment.TAG, "Cannot find activity for speech recognizer", localActivityNotFoundException);
    }
  }
}
