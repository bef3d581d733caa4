/*
 * Empty abstract Activity base for the TV screens to extend.
 */
package tv.evrodor.tv;

import android.app.Activity;

public abstract class BaseTvActivity extends Activity
{
}
