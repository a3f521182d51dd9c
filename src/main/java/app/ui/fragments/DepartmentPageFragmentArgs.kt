/*
 * Holds the department id that a department page receives through navigation and rebuilds it from
 * a Bundle under the key "department_id". fromBundle throws IllegalArgumentException for a missing
 * key or a null value, so every instance it returns carries a non-null id.
 */
package app.ui.fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class DepartmentPageFragmentArgs(
    val departmentId: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DepartmentPageFragmentArgs {
            // Points the bundle at this class's class loader before any value is read.
            bundle.classLoader = DepartmentPageFragmentArgs::class.java.classLoader
            val __departmentId : String?
            if (bundle.containsKey("department_id")) {
                __departmentId = bundle.getString("department_id")
                if (__departmentId == null) {
                    throw IllegalArgumentException("Argument \"department_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"department_id\" is missing and does not have an android:defaultValue")
            }
            return DepartmentPageFragmentArgs(__departmentId)
        }
    }
}
