/*
 * Shows a product comparison: buildIntent packs two product UPCs and optional search details as
 * extras, onCreate sets up a back-arrow toolbar and puts a ComparisonFragment built from those
 * extras into the content container, and onBackPressed returns RESULT_OK to the caller.
 */
package comparison

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.databinding.ActivityEmptyFrameBinding
import com.taltelin.mobile.healthyshopper.ui.BaseActivity

/**
 * used to show comparison data
 *
 */

class ComparisonActivity : BaseActivity() {

    private lateinit var binding: ActivityEmptyFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_empty_frame)

        // Must run before supportActionBar is read below, or it would be null and the !! calls
        // would throw.
        setSupportActionBar(binding.toolbar)

        // Set Toolbar
        supportActionBar!!.title = title
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(false)
        supportActionBar!!.setHomeActionContentDescription(R.string.label_back)

        // The fragment receives the whole extras bundle, so it reads the UPC and search keys
        // written by buildIntent.
        supportFragmentManager.beginTransaction()
                .replace(com.taltelin.design.R.id.content, ComparisonFragment.newInstance(intent.extras), FRAGMENT_TAG)
                .commit()
    }

    /*
     * Sets the result to OK before going back.
     */
    override fun onBackPressed() {
        // Set before super, which finishes the activity, so the result is delivered with it.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        const val EXTRA_PRODUCT_UPC_1 = "EXTRA_PRODUCT_UPC_1"
        const val EXTRA_PRODUCT_UPC_2 = "EXTRA_PRODUCT_UPC_2"
        const val FRAGMENT_TAG = "ComparisonFragment"

        const val REQUEST_CODE_COMPARISON_ACTIVITY = 102

        /*
         * Build an intent with Bundle for the incoming upcs of the comparison products.
         *
         */
        fun buildIntent(context: Context, productUpc1: String, productUpc2: String,
                        searchTerm: String?, searchType: String?,
                        selectedCategory: String?): Intent {
            val intent = Intent(context, ComparisonActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_UPC_1, productUpc1)
                putExtra(EXTRA_PRODUCT_UPC_2, productUpc2)
                // These keys are inline literals rather than companion constants, so readers must
                // match the strings exactly.
                putExtra("EXTRA_SEARCH_TERM", searchTerm)
                putExtra("EXTRA_SEARCH_TYPE", searchType)
                putExtra("EXTRA_SEARCH_SELECTED_CATEGORY", selectedCategory)
            }
            return intent
        }
    }
}
