/*
 * Shows a side-by-side nutrition table for two products chosen for comparison. The UPCs come from
 * the fragment arguments, and the fragment asks the view model for their details and observes the
 * result. Once exactly two products arrive, it orders them by health score and stores them in the
 * view model. It then fills in the row labels and each product's values in the bound layout.
 * Binding happens only after both products are stored, because the value code reads them back from
 * the view model.
 */
package comparison

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.databinding.FragmentComparisonNutritionFactBinding
import com.taltelin.mobile.healthyshopper.ui.BaseFragment
import com.taltelin.mobile.healthyshopper.ui.details.NutritionLabelInfo

class ComparisonNutritionFactFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it can only be used from onViewCreated onward.
     */
    private lateinit var binding: FragmentComparisonNutritionFactBinding
    /**
     * Scoped to this fragment instance, so product1 and product2 last only as long as this
     * fragment does.
     */
    private lateinit var comparisonViewModel: ComparisonViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the observer set up there can rely on the view model being
        // ready.
        comparisonViewModel = ViewModelProviders.of(this).get(ComparisonViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comparison_nutrition_fact, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` throws if the fragment has no arguments, for example when newInstance was given
        // null.
        val productUPCs = ComparisonFragment.getProductUPCs(arguments!!)
        // The observer is tied to viewLifecycleOwner, so it stops when this view is destroyed.
        comparisonViewModel.getProductDetails(productUPCs).observe(viewLifecycleOwner, Observer { list ->
            if (list.size == 2) {
                // The product with the higher health score is shown as product 1
                comparisonViewModel.product1 = if (list[0].product.healthScore > list[1].product.healthScore) {
                    comparisonViewModel.product2 = list[1]
                    list[0]
                } else {
                    comparisonViewModel.product2 = list[0]
                    list[1]
                }
                // Both view model products are assigned by this point, which bindProducts needs
                // before it reads them.
                bindProducts()
                // This calls getProductDetails a second time and removes this owner's observers
                // from the LiveData it returns. The observer added above is detached only if that
                // call returns the same LiveData instance.
                comparisonViewModel.getProductDetails(productUPCs).removeObservers(viewLifecycleOwner)
            }
        })
    }

    private fun bindProducts() {
        updateLabels()
        updateProductValues()
    }

    /**
     * Each product is wrapped in NutritionLabelInfo, whose display strings are copied into the
     * valueProduct1 and valueProduct2 cells of each row.
     */
    private fun updateProductValues() {
        val product1 = NutritionLabelInfo(comparisonViewModel.product1.product)
        val product2 = NutritionLabelInfo(comparisonViewModel.product2.product)
        with(binding) {
            servingSize.valueProduct1.text = product1.servingSize
            servings.valueProduct1.text = product1.servingsPerContainer
            calories.valueProduct1.text = product1.calories
            totalFat.valueProduct1.text = product1.totalFatDisplay
            saturatedFat.valueProduct1.text = product1.saturatedFatDisplay
            transFat.valueProduct1.text = product1.transFatDisplay
            cholesterol.valueProduct1.text = product1.cholesterolDisplay
            sodium.valueProduct1.text = product1.sodiumDisplay
            carbohydrate.valueProduct1.text = product1.totalCarbohydrateDisplay
            fiber.valueProduct1.text = product1.dietaryFiberDisplay
            sugar.valueProduct1.text = product1.sugarDisplay
            protein.valueProduct1.text = product1.proteinDisplay
            // A vitamin or mineral cell is written only when its percent is non-empty. If it is
            // empty, the cell keeps whatever text it already has. A non-empty percent is inserted
            // into the label_daily_value format string.
            if(!TextUtils.isEmpty(product1.vitaminCPercent)){
                vitamincPercent.valueProduct1.text = getString(R.string.label_daily_value, product1.vitaminCPercent)
            }
            if(!TextUtils.isEmpty(product1.calciumPercent)){
                calciumPercent.valueProduct1.text = getString(R.string.label_daily_value, product1.calciumPercent)
            }
            if(!TextUtils.isEmpty(product1.ironPercent)){
                ironPercent.valueProduct1.text = getString(R.string.label_daily_value, product1.ironPercent)
            }
            if(!TextUtils.isEmpty(product1.vitaminDPercent)){
                vitamindPercent.valueProduct1.text = getString(R.string.label_daily_value, product1.vitaminDPercent)
            }

            servingSize.valueProduct2.text = product2.servingSize
            servings.valueProduct2.text = product2.servingsPerContainer
            calories.valueProduct2.text = product2.calories
            totalFat.valueProduct2.text = product2.totalFatDisplay
            saturatedFat.valueProduct2.text = product2.saturatedFatDisplay
            transFat.valueProduct2.text = product2.transFatDisplay
            cholesterol.valueProduct2.text = product2.cholesterolDisplay
            sodium.valueProduct2.text = product2.sodiumDisplay
            carbohydrate.valueProduct2.text = product2.totalCarbohydrateDisplay
            fiber.valueProduct2.text = product2.dietaryFiberDisplay
            sugar.valueProduct2.text = product2.sugarDisplay
            protein.valueProduct2.text = product2.proteinDisplay
            if(!TextUtils.isEmpty(product2.vitaminCPercent)){
                vitamincPercent.valueProduct2.text = getString(R.string.label_daily_value, product2.vitaminCPercent)
            }
            if(!TextUtils.isEmpty(product2.calciumPercent)){
                calciumPercent.valueProduct2.text = getString(R.string.label_daily_value, product2.calciumPercent)
            }
            if(!TextUtils.isEmpty(product2.ironPercent)){
                ironPercent.valueProduct2.text = getString(R.string.label_daily_value, product2.ironPercent)
            }
            if(!TextUtils.isEmpty(product2.vitaminDPercent)){
                vitamindPercent.valueProduct2.text = getString(R.string.label_daily_value, product2.vitaminDPercent)
            }
        }
    }

    /**
     * Each included row layout shares one label view between both product columns, so the row
     * names are set once here.
     */
    private fun updateLabels() {
        with(binding) {
            servingSize.label.setText(R.string.label_serving_size)
            servings.label.setText(R.string.label_serving)
            calories.label.setText(R.string.label_calories)
            totalFat.label.setText(R.string.label_total_fat)
            saturatedFat.label.setText(R.string.label_saturated_fat)
            transFat.label.setText(R.string.label_trans_fat)
            cholesterol.label.setText(R.string.label_cholesterol)
            sodium.label.setText(R.string.label_Sodium)
            carbohydrate.label.setText(R.string.label_total_carbohydrate)
            fiber.label.setText(R.string.label_dietary_fibre)
            sugar.label.setText(R.string.label_sugar)
            vitamincPercent.label.setText(R.string.label_vitamin_c)
            calciumPercent.label.setText(R.string.label_calcium)
            ironPercent.label.setText(R.string.label_iron)
            vitamindPercent.label.setText(R.string.label_vitamin_d)
            // The protein row takes its text from the product detail string, not from one of the
            // label_ strings.
            protein.label.setText(R.string.product_detail_protein)
        }
    }

    companion object {
        /**
         * The given bundle becomes the fragment arguments, which onViewCreated later reads through
         * ComparisonFragment.getProductUPCs.
         */
        fun newInstance(arg: Bundle?): ComparisonNutritionFactFragment {
            val fragment = ComparisonNutritionFactFragment()
            fragment.arguments = arg
            return fragment
        }
    }
}
