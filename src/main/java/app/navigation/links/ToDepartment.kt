/*
 * Navigation target for the to_department action; it passes the department id under the key
 * department_id.
 */
package app.navigation.links

import android.os.Bundle
import androidx.navigation.NavDirections
import de.schwabo.newsapp.R

data class ToDepartment(val departmentId : String) : NavDirections {
    override val actionId: Int = R.id.to_department

    /**
     * Each read builds a new Bundle, so callers never share one instance.
     */
    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("department_id", this.departmentId)
            return bundle
        }
}
