/*
 * Volley error listener for a film-details request on the search screen. It hands the failure to
 * AppUtils.handleVolleyError, which hides the progress dialog and shows the network-error message.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class VodSearchMovieInfoErrorListener
  implements Response.ErrorListener
{
  private VodSearchFragment fragment;

  VodSearchMovieInfoErrorListener(VodSearchFragment paramVodSearchFragment)
  {
    this.fragment = paramVodSearchFragment;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    AppUtils.handleVolleyError(this.fragment, paramVolleyError);
  }
}
