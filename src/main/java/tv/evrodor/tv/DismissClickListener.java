/*
 * Dialog button handler that closes its dialog and does nothing else.
 */
package tv.evrodor.tv;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  DismissClickListener(BaseTvFragment paramBaseTvFragment)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
