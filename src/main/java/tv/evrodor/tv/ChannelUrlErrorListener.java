/*
 * Volley error callback for the channel URL request; it passes the failure to
 * AppUtils.handleVolleyError along with the owning ChannelsFragment.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ChannelUrlErrorListener
  implements Response.ErrorListener
{
  private ChannelsFragment fragment;

  ChannelUrlErrorListener(ChannelsFragment paramChannelsFragment)
  {
    this.fragment = paramChannelsFragment;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    AppUtils.handleVolleyError(this.fragment, paramVolleyError);
  }
}
