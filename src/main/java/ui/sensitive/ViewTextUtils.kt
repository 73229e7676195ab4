/*
 * Returns a TextView's text as a String, or null for any other view or for null.
 */
package ui.sensitive

import android.view.View
import android.widget.TextView

object ViewTextUtils {
    @JvmStatic fun getTextOfView(view: View?) = (view as? TextView)?.text?.toString()
}
