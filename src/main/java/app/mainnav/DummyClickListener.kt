package app.mainnav

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Answers a click on the sample screen's dummy view by showing that view's text. */
class DummyClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Toast.makeText(fragment.requireContext(), (v as TextView).text, Toast.LENGTH_SHORT).show()
    }
}
