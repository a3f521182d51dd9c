/*
 * Lets one target object serve two callback roles, and each method casts it to the type that role
 * needs. As a task continuation it copies a finished task's result or exception into a
 * TaskCompletionSource. As an activity-result callback it treats the target as an
 * OnBoardingFragmentImpl and, when the result is true, shows a SettingsBaseFragment dialog.
 */
package app.push5

import androidx.activity.result.ActivityResultCallback

import app.base.SettingsBaseFragment

import app.onboarding2.OnBoardingFragmentImpl

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class PermissionResultHandler(val target: Any) : Continuation<Any?, Any?>,
    ActivityResultCallback<Any?> {
    override fun then(task: Task<Any?>): Any? {
        (target as TaskCompletionSource<Any?>).let {
            if (task.isSuccessful) {
                it.setResult(task.result)
            } else {
                val exception = task.exception!!
                it.setException(exception)
            }
        }
        // The continuation's own task always completes with null, so the real outcome reaches
        // callers only through the completion source.
        return null
    }

    override fun onActivityResult(result: Any?) {
        (target as OnBoardingFragmentImpl).let {
            // A false result leaves the screen unchanged.
            if (result as Boolean) {
                with(it) {
                    childFragmentManager.run {
                        val context = requireContext()
                        // Building the dialog through the fragment factory and class loader lets a
                        // custom FragmentFactory supply the instance.
                        val fact = fragmentFactory
                        val cl = context.classLoader
                        // show dialog
                        (fact.instantiate(
                            cl,
                            SettingsBaseFragment::class.java.canonicalName
                                ?: error("Can't instantiate a non canonical class")
                        ) as SettingsBaseFragment)
                            .apply {
                                this.arguments = null
                            }
                            .show(this, null)

                    }
                }
            }
        }

    }
}
