package tv.evrodor.tv;

import android.content.ActivityNotFoundException;
import android.support.v17.leanback.widget.fe;
import android.util.Log;

final class SpeechRecognizerCallback
  implements fe
{
  private VodSearchFragment fragment;

  SpeechRecognizerCallback(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void a()
  {
    Log.v(VodSearchFragment.TAG, "recognizeSpeech");
    try
    {
      this.fragment.startActivityForResult(this.fragment.a(), 16);
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      Log.e(VodSearchFragment.TAG, "Cannot find activity for speech recognizer", localActivityNotFoundException);
    }
  }
}
