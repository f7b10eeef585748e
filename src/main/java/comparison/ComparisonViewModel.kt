package comparison

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.taltelin.mobile.healthyshopper.data.room.repositories.HeartRepository
import com.taltelin.mobile.healthyshopper.data.room.repositories.ProductRepository
import com.taltelin.mobile.healthyshopper.data.room.views.ProductWithHeart
import com.taltelin.mobile.user.domain.User
import com.taltelin.mobile.util.SharedPreferenceUtils
import repository.CartRepository

/**
 * used to store data fetched from [ProductRepository] for comparison between two products
 * @param application the main application object
 */
class ComparisonViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built with the application context, so they outlive any Activity.
     */
    private val productRepository = ProductRepository(application)
    private val heartRepository = HeartRepository(application)
    val cartRepository = CartRepository(application)
    /**
     * Read once when the ViewModel is created and may be null; later changes to stored preferences
     * are not seen.
     */
    val user: User? = SharedPreferenceUtils.getUserObject(application)

    /**
     * Reading either property before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var product1: ProductWithHeart
    lateinit var product2: ProductWithHeart

    /**
     * ask for the product details for the list of [upcs]
     *
     * return a [LiveData] object of type [List] of [ProductWithHeart]
     */
    fun getProductDetails(upcs: List<String>): LiveData<List<ProductWithHeart>> = productRepository.getProductsWithHeart(upcs)

    fun heartProduct(upc: String?) = heartRepository.heartProduct(upc)

    fun unHeartProduct(upc: String?) = heartRepository.unHeartProduct(upc)
}
