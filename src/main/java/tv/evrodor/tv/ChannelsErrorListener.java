/*
 * Volley error callback for the channel list request; it reports the error through AppUtils.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelsErrorListener
  implements Response.ErrorListener
{
  private ChannelsFragment fragment;

  ChannelsErrorListener(ChannelsFragment paramChannelsFragment)
  {
    this.fragment = paramChannelsFragment;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    AppUtils.handleVolleyError(this.fragment, paramVolleyError);
    // loadChannels called prepareEntranceTransition, so the transition is also started on failure
    // to keep the screen from waiting for data that will not come.
    this.fragment.startEntranceTransition();
  }
}
