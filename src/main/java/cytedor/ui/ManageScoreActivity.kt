/*
 * Hosts a ManageScoreFragment, built from the launching intent's extras, inside an empty frame
 * layout, and adds a titled toolbar with an up arrow. Back presses go to the fragment, not the
 * default handling.
 */
package cytedor.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.ui.BaseActivity

class ManageScoreActivity : BaseActivity() {
    private lateinit var manageScoreFragment: ManageScoreFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty_frame)
        // Must run before any back press, because onBackPressed reads this lateinit field.
        manageScoreFragment = ManageScoreFragment.newInstance(intent.extras)

        supportFragmentManager.beginTransaction()
            .replace(
                com.taltelin.design.R.id.content, manageScoreFragment
            )
            .commit()

        setUpToolBar()
    }

    private fun setUpToolBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.manage_score_activity_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeActionContentDescription(R.string.label_back)
    }

    /**
     * super is not called, so leaving the screen depends on the fragment's onBackPress.
     */
    override fun onBackPressed() {
        manageScoreFragment.onBackPress()
    }

    companion object {
        /**
         * Adds no extras, so intent.extras is null when the screen starts this way.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, ManageScoreActivity::class.java)
    }
}
