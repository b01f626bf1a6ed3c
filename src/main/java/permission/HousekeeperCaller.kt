package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the phone's dialer: for the housekeeper's number, or for a tel: link from a page.
 */
object HousekeeperCaller {

    @JvmField
    val instance = this

    fun callPhone(mobile: String, activity: Activity) {
        dial("tel:$mobile", activity)
    }

    fun dial(url: String, activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
    }
}
