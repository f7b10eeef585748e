/*
 * Shows a user's receipts as sticky-headed sections of purchased items and lets them include or
 * omit units of each item before submitting a score update. createAdapterData turns the view
 * model's receipt list into header and item sections, which are stored in the sections field and
 * given to StickyHeaderReceiptAdapter. The adapter calls back into the add and remove handlers,
 * which change each purchase's omittedCount in place. Those handlers also record net per-item
 * changes in two maps that drive the counter, the update button and the leave prompt.
 * buildManageScoreRequestObject later reads the same sections, and repository observers handle
 * failure, retry and success.
 */
package cytedor.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.taltelin.design.components.KdsStatefulButton
import com.taltelin.mobile.healthyshopper.R
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent
import com.taltelin.mobile.healthyshopper.analytics.events.common.StartNavigateEvent
import com.taltelin.mobile.healthyshopper.analytics.managescore.ScoreUpdateEvent
import com.taltelin.mobile.healthyshopper.data.domain.ErrorMessage
import com.taltelin.mobile.healthyshopper.data.domain.ScoreResponse
import com.taltelin.mobile.healthyshopper.data.room.views.ReceiptWithPurchases
import com.taltelin.mobile.healthyshopper.event.DashboardScoreUpdate
import com.taltelin.mobile.healthyshopper.event.PreferenceBus
import com.taltelin.mobile.healthyshopper.ui.BaseFragment
import com.taltelin.mobile.healthyshopper.util.DateUtils
import com.taltelin.mobile.util.HeaderItemDecoration
import com.taltelin.mobile.util.SharedPreferenceUtils
import com.squareup.otto.Bus
import cytedor.data.ManageScoreItemRequest
import cytedor.data.ManageScoreReceiptRequest
import cytedor.data.ManageScoreRequest
import cytedor.ui.adapter.StickyHeaderReceiptAdapter
import cytedor.ui.utils.ManageScoreActionListener
import utils.DeviceUtils
import utils.recyclerView.model.HeaderSection
import utils.recyclerView.model.ItemSection
import utils.recyclerView.model.Section

/**
 * Shared-preference key for the user's own score object; read at view creation and again after a
 * successful update so both values can be reported.
 */
private const val SCORE_RESULT_OP_UP = "MANAGE_SCORE"
/**
 * Shared-preference key for the household score object, whose productCount goes into the success
 * analytics event.
 */
private const val HOUSEHOLD_SCORE = "HOUSEHOLD_SCORE"

class ManageScoreFragment : BaseFragment(), ManageScoreActionListener {
    /**
     * Latest list delivered by the view model. It starts empty so the error observer can tell
     * whether there is anything cached to show.
     */
    private var receiptWithPurchases: List<ReceiptWithPurchases> = mutableListOf()
    private lateinit var stickyHeaderReceiptAdapter: StickyHeaderReceiptAdapter
    private lateinit var manageScoreViewModel: ManageScoreViewModel
    /**
     * Flattened header and item rows built by populateRecyclerView. Every add and remove handler
     * and the request builder index into this list, so it must be set before any of them runs.
     */
    private lateinit var sections: MutableList<Section>
    /**
     * Highest section index, not a count: two receipts give 1. The request builder loops over
     * 0..numberOfSections inclusive.
     */
    private var numberOfSections = 0
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Net units re-added per item row. An entry is dropped when it reaches zero, so an empty map
     * means no pending additions.
     */
    private val additionOperationsMap = mutableMapOf<Section, Int>()
    /**
     * Net units omitted per item row. An item appears in at most one of the two maps at a time,
     * because each update cancels against the other map first.
     */
    private val deletionOperationsMap = mutableMapOf<Section, Int>()

    /**
     * Score snapshot taken when the view is created. It is compared with the freshly stored score
     * after a successful submission.
     */
    private lateinit var myOptUPScore: ScoreResponse
    private lateinit var overallOptUPScore: ScoreResponse

    private val preferenceBus: Bus = PreferenceBus.getInstance()

    companion object {
        // Creates the fragment with the given arguments bundle, which may be null.
        fun newInstance(arg: Bundle?): ManageScoreFragment {
            val fragment = ManageScoreFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_manage_score, container, false)

    /**
     * Views are wired first. Their click listeners only read manageScoreViewModel when clicked, so
     * they can be set up before it is assigned. Observers are registered before
     * fetchReceiptPurchases so the first results are not missed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        manageScoreViewModel = ViewModelProviders.of(this).get(ManageScoreViewModel::class.java)

        manageScoreViewModel.error.observe(viewLifecycleOwner, object : Observer<ErrorMessage> {
            override fun onChanged(message: ErrorMessage) {
                ErrorEvent(
                    "manage score",
                    message.url,
                    message.errorMessageForAdobe
                ).post()
                // A snackbar is shown only while the fragment is visible and the message asks for
                // one. The fragment then falls back to the empty state if no receipts were ever
                // loaded. Otherwise it renders the cached list that the list observer skipped
                // while loading.
                if (isVisible && message.showSnackBar()) {
                    Snackbar.make(
                        requireView().findViewById(R.id.swipeToRefresh),
                        message.message,
                        Snackbar.LENGTH_LONG
                    ).show()
                    if (receiptWithPurchases.isEmpty()) {
                        handleLoadingStates(true)
                    } else {
                        populateRecyclerView()
                    }
                }
            }
        })

        myOptUPScore = SharedPreferenceUtils.getScoreObject(context, SCORE_RESULT_OP_UP)
        overallOptUPScore = SharedPreferenceUtils.getScoreObject(context, HOUSEHOLD_SCORE)

        manageScoreViewModel.error.observe(viewLifecycleOwner, Observer {
            ErrorEvent(
                "manage score",
                it.url,
                it.errorMessageForAdobe
            ).post()
        })

        // Drives only the spinner. Pull-to-refresh is disabled in setUpViews, so the swipe layout
        // never starts a refresh by itself.
        manageScoreViewModel.isLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
                    .isRefreshing = b as Boolean
            }
        })
        manageScoreViewModel.isUnAuthorized()
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                // Requires the host activity to be ManageScoreActivity; the cast throws otherwise.
                override fun onChanged(b: Boolean) {
                    if (b as Boolean) {
                        (activity as ManageScoreActivity).finishWithLogout(
                            requireView().findViewById(
                                R.id.swipeToRefresh
                            )
                        )
                    }
                }
            })

        manageScoreViewModel.receiptWithPurchases
            .observe(viewLifecycleOwner, object : Observer<List<ReceiptWithPurchases>> {
                override fun onChanged(list: List<ReceiptWithPurchases>) {
                    receiptWithPurchases = list
                    // The list is rendered only when it is non-empty and no load is in progress. A
                    // non-empty list that arrives while refreshing is kept in the field, and the
                    // error observer can render it later. An empty list shows the empty state only
                    // when not refreshing.
                    if (list.isNotEmpty() && !requireView().findViewById<SwipeRefreshLayout>(
                            R.id.swipeToRefresh
                        ).isRefreshing
                    ) {
                        populateRecyclerView()
                        handleLoadingStates(false)
                    } else {
                        if (!requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isRefreshing) {
                            handleLoadingStates(true)
                        }
                    }
                }
            })

        manageScoreViewModel.fetchReceiptPurchases(true)

        // Observe On Submission Failed
        manageScoreViewModel.manageScoreRepository.errorMsg.observe(
            viewLifecycleOwner,
            object : Observer<ErrorMessage> {
                // A failed submission shows the dim shadow and expands the retry sheet. The sheet
                // callback then announces the error.
                override fun onChanged(message: ErrorMessage) {
                    ErrorEvent(
                        "manage score",
                        message.url,
                        message.errorMessageForAdobe
                    ).post()
                    requireView().findViewById<View>(R.id.shadow).visibility = View.VISIBLE
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            })

        manageScoreViewModel.manageScoreRepository.isLoading()
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                // Mirrors the repository's submission progress on the update button.
                override fun onChanged(b: Boolean) {
                    requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                        .isLoading = b
                }
            })
        manageScoreViewModel.manageScoreRepository.isUnAuthorized()
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    if (b as Boolean) {
                        (activity as ManageScoreActivity).finishWithLogout(
                            requireView().findViewById(
                                R.id.swipeToRefresh
                            )
                        )
                    }
                }
            })

        // If successful, notify dashboard to load new score.
        manageScoreViewModel.manageScoreRepository.isSuccessfulScoreResponse
            .observe(viewLifecycleOwner, object : Observer<Boolean> {
                override fun onChanged(b: Boolean) {
                    // On success the dashboard is told to reload through the bus, and the
                    // preferences are read again. The event therefore pairs the snapshot from view
                    // creation with the currently stored score and product counts. Receipts are
                    // then refetched and the activity finishes.
                    if (b) {
                        preferenceBus.post(DashboardScoreUpdate())
                        SharedPreferenceUtils.setShowDashboardWithTabs(context, false)
                        val newOptUPScore =
                            SharedPreferenceUtils.getScoreObject(
                                context,
                                SCORE_RESULT_OP_UP
                            )
                        val houseHoldScore =
                            SharedPreferenceUtils.getScoreObject(
                                context,
                                HOUSEHOLD_SCORE
                            )
                        ScoreUpdateEvent(
                            "manage score",
                            "manage score",
                            myOptUPScore.overallScore,
                            newOptUPScore.overallScore,
                            houseHoldScore.productCount,
                            myOptUPScore.productCount,
                            newOptUPScore.productCount
                        ).post()
                        manageScoreViewModel.fetchReceiptPurchases(true)
                        activity?.finish()
                    } else
                        Log.d("ManageScore", "Unsuccessful Response")
                }
            })
    }

    /**
     * Configures the retry sheet, the swipe layout and the button listeners. It must run after the
     * view exists because every step uses requireView.
     */
    private fun setUpViews() {
        requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
            .findViewById<TextView>(R.id.error_text_title).text =
            getString(R.string.label_manage_score_error_message_label)
        // The title is hidden from accessibility services. Its text reaches them through the
        // announcement made in the sheet callback below.
        requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
            .findViewById<TextView>(R.id.error_text_title).importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
            .findViewById<ImageView>(R.id.close_button).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.shadow).visibility = View.GONE
        bottomSheetBehavior = BottomSheetBehavior.from(
            requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
        )
        // A peek height of zero with the hidden state keeps the retry sheet fully off screen until
        // a submission fails.
        bottomSheetBehavior.peekHeight = 0
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The swipe layout is only used as a loading indicator, so user-initiated refresh is
        // turned off.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh).setColorSchemeResources(
            R.color.colorAccent
        )
        // Pressing update asks for confirmation first, and only Confirm builds and sends the
        // request. The "update my score" navigation event is posted on every press, whether or not
        // the dialog is confirmed.
        requireView().findViewById<KdsStatefulButton>(R.id.updateButton).setOnClickListener {
            context?.let {
                val builder = AlertDialog.Builder(it).setCancelable(false)
                    .setTitle("Update My OptUP Score?").setMessage(
                        "Your OptUP Score will be updated to reflect the changes you've" +
                                " made. Would you like to make this change?"
                    )
                    .setNegativeButton("Cancel") { dialog, which ->
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        dialog?.dismiss()
                    }
                    .setPositiveButton("Confirm") { dialog, which ->
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        // Indicator mode shows the button as busy until the repository's loading
                        // observer reports progress.
                        requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                            .indicatorMode = true
                        manageScoreViewModel.updateReceipt(buildManageScoreRequestObject())
                        StartNavigateEvent(
                            "manage score",
                            "manage score",
                            "manage score_confirm",
                            null
                        ).post()
                    }.create()
                builder.show()
            }
            StartNavigateEvent(
                "manage score",
                "manage score",
                "manage score_update my score",
                null
            ).post()
        }

        // The button starts disabled. updateTotalItemModifiedCount enables it once there is at
        // least one net change.
        requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
            .setEnabledState(false)
        requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
            .findViewById<TextView>(R.id.retry_button)
            .setOnClickListener {
                // Retry rebuilds the request from the current sections, so any edits made since
                // the failure are included, and then hides the sheet and shadow.
                requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                    .indicatorMode = true
                manageScoreViewModel.updateReceipt(buildManageScoreRequestObject())
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                requireView().findViewById<View>(R.id.shadow).visibility = View.GONE
            }

        requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
            .findViewById<ImageView>(R.id.close_button)
            .setOnClickListener {
                // Closing the sheet without retrying clears the busy indicator on the update
                // button.
                requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                    .indicatorMode = false
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                requireView().findViewById<View>(R.id.shadow).visibility = View.GONE
            }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // The error title and the network hint are announced together when the sheet is fully
            // expanded.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    requireView().findViewById<LinearLayout>(R.id.retryBottomSheet)
                        .announceForAccessibility(
                            context?.getString(R.string.label_manage_score_error_message_label) +
                                    context?.getString(R.string.label_please_check_your_network_settings_and_try_again)
                        )
            }
        })
    }

    /**
     * The input must be non-empty, because the first entry seeds the first header. Consecutive
     * entries with the same receiptId share a section index, and a change of receipt starts a new
     * header. For example, A, A, B gives Header0(A), Item0, Item0, Header1(B), Item1 and returns
     * 1. A receipt that reappears after another one gets a new index.
     */
    private fun createAdapterData(listReceiptWithPurchases: List<ReceiptWithPurchases>): Pair<MutableList<Section>, Int> {
        var counter = 0
        var headerReceipt = listReceiptWithPurchases[0]
        val sections = mutableListOf<Section>()
        sections.add(HeaderSection(0, headerReceipt))
        listReceiptWithPurchases.forEach {
            if (it.receipt.receiptId == headerReceipt.receipt.receiptId) {
                sections.add(
                    ItemSection(
                        counter,
                        it
                    )
                )
            } else {
                counter++
                headerReceipt = it
                sections.add(HeaderSection(counter, headerReceipt))
                sections.add(
                    ItemSection(
                        counter,
                        it
                    )
                )
            }
        }

        return Pair(sections, counter)
    }

    /**
     * Builds one receipt request per section index from the item rows, with each item's current
     * omittedCount, upc and weight. Every receipt is sent, not only the edited ones. The receipt
     * id and formatted timestamp come from the first item of each section. Each header is followed
     * by at least one item, so items[0] exists.
     */
    internal fun buildManageScoreRequestObject(): ManageScoreRequest {
        val receipts = mutableListOf<ManageScoreReceiptRequest>()
        for (i in 0..numberOfSections) {
            val product = mutableListOf<ManageScoreItemRequest>()
            val tempSections = mutableListOf<Section>()
            sections.forEach {
                if (it.sectionPosition() == i) {
                    tempSections.add(it)
                }
            }

            val items = tempSections.filterIsInstance<ItemSection<*>>()
            items.forEach {
                val purchase = it.data as ReceiptWithPurchases
                val omittedCount = purchase.omittedCount
                val itemCode = purchase.product.upc
                val weight = purchase.weight
                product.add(
                    ManageScoreItemRequest(
                        omittedQuantity = omittedCount,
                        upc = itemCode,
                        weight = weight
                    )
                )
            }
            val headerData = items[0].data as ReceiptWithPurchases
            val transactionId = headerData.receipt.receiptId.transactionId
            val date = DateUtils.formatDateForUrl(headerData.receipt.timestamp)
            receipts.add(
                ManageScoreReceiptRequest(
                    receiptId = transactionId,
                    timestamp = date,
                    manageScoreItems = product
                )
            )
        }
        val cardNumber: String = manageScoreViewModel.user.shopperCardNumber
        // The device id is sent as the customer id, next to the card number from the view model's
        // user.
        val deviceId = DeviceUtils.getIdUsingDeviceId(requireContext().contentResolver)
        return ManageScoreRequest(
            loyaltyId = cardNumber,
            customerId = deviceId,
            manageScoreReceipts = receipts
        )
    }

    /**
     * When isEmpty is true, the empty container is shown and the list and update button container
     * are hidden; when false, the reverse.
     */
    private fun handleLoadingStates(isEmpty: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.emptyContainer).visibility =
            if (isEmpty) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.updateButtonContainer).visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView).visibility =
            if (isEmpty) View.GONE else View.VISIBLE
    }

    /**
     * Rebuilds the sections and a new adapter from the current list, replacing any previous ones.
     */
    private fun populateRecyclerView() {
        val (sections, numberOfSections) = createAdapterData(receiptWithPurchases)
        this.sections = sections
        this.numberOfSections = numberOfSections
        stickyHeaderReceiptAdapter =
            StickyHeaderReceiptAdapter(
                sections, context,
                this
            )
        stickyHeaderReceiptAdapter.setHasStableIds(true)
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView).adapter =
            stickyHeaderReceiptAdapter
        // Animations are turned off; count changes arrive as full data updates from the handlers.
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView).itemAnimator = null
        val headerRecyclerView = requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView)
        // Existing sticky-header decorations are detached before a new one is added, so repeated
        // renders do not stack headers. Walking the indices from last to first keeps the indices
        // still to be visited valid if a detach removes an entry.
        for (i in headerRecyclerView.itemDecorationCount - 1 downTo 0) {
            val decoration = headerRecyclerView.getItemDecorationAt(i)
            if (decoration is HeaderItemDecoration) {
                decoration.detachFrom(headerRecyclerView)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView).addItemDecoration(
            HeaderItemDecoration(
                requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView),
                stickyHeaderReceiptAdapter
            )
        )
        requireView().findViewById<LinearLayout>(R.id.updateButtonContainer).visibility =
            View.VISIBLE
    }

    /**
     * Re-adds one unit: the change is recorded, then omittedCount goes down by one. Positions that
     * are not item rows are ignored, but the adapter is still refreshed.
     */
    override fun onAddProduct(itemPosition: Int) {
        if (sections[itemPosition] is ItemSection<*>) {
            val item = sections[itemPosition] as ItemSection<*>
            val data = item.data as ReceiptWithPurchases
            Log.d("ManageScoreAdd", data.product.cficDescription)

            updateTotalItemModifiedCount(item, ScoreOperation.INCREMENT, 1)

            val receiptWithPurchases = item.data as ReceiptWithPurchases
            receiptWithPurchases.omittedCount--
        }
        // The same list object is passed back after its entries were mutated in place. The
        // decorations are then invalidated so the sticky header redraws with the new counts.
        stickyHeaderReceiptAdapter.updateData(sections)
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView)
            .invalidateItemDecorations()
    }

    /**
     * Omits one unit: the change is recorded as a deletion, then omittedCount goes up by one.
     */
    override fun onRemoveProduct(itemPosition: Int) {
        if (sections[itemPosition] is ItemSection<*>) {
            val item = sections[itemPosition] as ItemSection<*>
            val data = item.data as ReceiptWithPurchases
            Log.d("ManageScoreRemove", data.product.cficDescription)

            updateTotalItemModifiedCount(item, ScoreOperation.DECREMENT, 1)

            val receiptWithPurchases = item.data as ReceiptWithPurchases
            receiptWithPurchases.omittedCount++
        }
        stickyHeaderReceiptAdapter.updateData(sections)
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView)
            .invalidateItemDecorations()
    }

    /**
     * Omits every remaining unit of each item in the section. The recorded amount is count minus
     * omittedCount, so count 3 with omitted 1 records 2 deletions and sets omitted to 3.
     */
    override fun onRemoveAllProductsForReceipt(sectionPosition: Int) {
        val tempSections = mutableListOf<Section>()
        sections.asIterable().forEach {
            if (it.sectionPosition() == sectionPosition) {
                tempSections.add(it)
            }
        }

        tempSections.forEach { section ->
            if (section is ItemSection<*>) {
                val data = section.data as ReceiptWithPurchases
                Log.d("ManageScoreRemoveAll", data.product.cficDescription)

                updateTotalItemModifiedCount(
                    section,
                    ScoreOperation.DECREMENT_ALL,
                    data.count - data.omittedCount
                )

                data.omittedCount = data.count
            }
        }
        stickyHeaderReceiptAdapter.updateData(sections)
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView)
            .invalidateItemDecorations()
    }

    /**
     * Re-adds every omitted unit of each item in the section, recording omittedCount as the amount
     * and then setting it to zero.
     */
    override fun onAddAllProductsForReceipt(sectionPosition: Int) {
        val tempSections = mutableListOf<Section>()
        sections.asIterable().forEach {
            if (it.sectionPosition() == sectionPosition)
                tempSections.add(it)
        }

        tempSections.forEach { section ->
            if (section is ItemSection<*>) {
                val data = section.data as ReceiptWithPurchases
                Log.d("ManageScoreAddAll", data.product.cficDescription)

                updateTotalItemModifiedCount(
                    section,
                    ScoreOperation.INCREMENT_ALL,
                    data.omittedCount
                )

                data.omittedCount = 0
            }
        }
        stickyHeaderReceiptAdapter.updateData(sections)
        requireView().findViewById<RecyclerView>(R.id.manageScoreRecyclerView)
            .invalidateItemDecorations()
    }

    /**
     * Keeps a net per-item change in exactly one of the two maps. A single step first cancels
     * against the opposite map: after one DECREMENT (deletion 1), an INCREMENT lowers deletion to
     * 0 and the entry is removed. The _ALL cases move the difference into their own map, so
     * INCREMENT_ALL of 3 against deletion 2 leaves addition 1. Afterwards the counter text and the
     * button state are refreshed from the total of both maps.
     */
    private fun updateTotalItemModifiedCount(
        section: Section,
        scoreOperation: ScoreOperation,
        amount: Int
    ) {
        when (scoreOperation) {
            ScoreOperation.INCREMENT -> {
                if (deletionOperationsMap.containsKey(section)) {
                    deletionOperationsMap[section] = deletionOperationsMap[section]!! - 1
                } else if (additionOperationsMap.containsKey(section)) {
                    additionOperationsMap[section] = additionOperationsMap[section]!! + 1
                } else {
                    additionOperationsMap[section] = 1
                }
            }
            ScoreOperation.DECREMENT -> {
                if (additionOperationsMap.containsKey(section)) {
                    additionOperationsMap[section] = additionOperationsMap[section]!! - 1
                } else if (deletionOperationsMap.containsKey(section)) {
                    deletionOperationsMap[section] = deletionOperationsMap[section]!! + 1
                } else {
                    deletionOperationsMap[section] = 1
                }
            }
            ScoreOperation.INCREMENT_ALL -> {
                if (additionOperationsMap.containsKey(section)) {
                    additionOperationsMap[section] = additionOperationsMap[section]!! + amount
                } else if (deletionOperationsMap.containsKey(section)) {
                    val existingDelete = deletionOperationsMap[section]!!
                    additionOperationsMap[section] = amount - existingDelete
                    deletionOperationsMap.remove(section)
                } else {
                    additionOperationsMap[section] = amount
                }
            }
            ScoreOperation.DECREMENT_ALL -> {
                if (deletionOperationsMap.containsKey(section)) {
                    deletionOperationsMap[section] = deletionOperationsMap[section]!! + amount
                } else if (additionOperationsMap.containsKey(section)) {
                    val existingAdd = additionOperationsMap[section]!!
                    deletionOperationsMap[section] = amount - existingAdd
                    additionOperationsMap.remove(section)
                } else {
                    deletionOperationsMap[section] = amount
                }
            }
        }
        // Zero entries are removed so that empty maps mean there are no pending changes, which
        // onBackPress relies on.
        if (deletionOperationsMap[section] == 0) {
            deletionOperationsMap.remove(section)
        }
        if (additionOperationsMap[section] == 0) {
            additionOperationsMap.remove(section)
        }
        // Additions and deletions are summed rather than netted, so the counter shows how many
        // unit changes are pending across all items.
        val totalCount = additionOperationsMap.values.sum() +
                deletionOperationsMap.values.sum()

        if (totalCount == 0) {
            requireView().findViewById<TextView>(R.id.actionCounter).text =
                getString(R.string.label_manage_your_score)
            requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                .setEnabledState(false)
        } else {
            requireView().findViewById<TextView>(R.id.actionCounter).text =
                resources.getQuantityString(
                    R.plurals.manage_score_action_count,
                    totalCount,
                    totalCount
                )
            requireView().findViewById<KdsStatefulButton>(R.id.updateButton)
                .setEnabledState(true)
        }
    }

    /**
     * Single-step operations change a map by one. The _ALL variants apply the amount passed by the
     * receipt-wide handlers.
     */
    enum class ScoreOperation {
        INCREMENT, DECREMENT, INCREMENT_ALL, DECREMENT_ALL
    }

    /**
     * Leaves at once when there are no pending changes. Otherwise it asks before discarding them,
     * and Cancel keeps the user on the screen with their edits intact.
     */
    fun onBackPress() {
        if (additionOperationsMap.isEmpty() && deletionOperationsMap.isEmpty()) {
            activity?.finish()
        } else {
            context?.let {
                val builder = AlertDialog.Builder(it)
                    .setCancelable(false)
                    .setTitle("Abandon changes?")
                    .setMessage("Your changes will not be applied to your OptUP score if you leave.")
                    .setNegativeButton("Cancel") { dialog, which ->
                        dialog?.dismiss()
                    }
                    .setPositiveButton("Leave") { dialog, _ ->
                        activity?.finish()
                    }.create()
                builder.show()
            }
        }
    }
}
