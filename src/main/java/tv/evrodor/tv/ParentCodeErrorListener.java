/*
 * Volley error callback for the channel URL request sent after a protection code is entered. The
 * error is reported against the fragment held by the dialog listener.
 */
package tv.evrodor.tv;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import tv.evrodor.utils.AppUtils;

final class ParentCodeErrorListener
  implements Response.ErrorListener
{
  private ProtectCodeDialogListener dialogListener;

  ParentCodeErrorListener(ProtectCodeDialogListener paramProtectCodeDialogListener)
  {
    this.dialogListener = paramProtectCodeDialogListener;
  }

  @Override
  public final void onErrorResponse(VolleyError paramVolleyError)
  {
    AppUtils.handleVolleyError(this.dialogListener.fragment, paramVolleyError);
  }
}
