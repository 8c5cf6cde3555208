/*
 * Shows the user's access credentials (masked physical card ids, registered virtual devices and
 * Google Wallet state) and drives the mobile-keys SDK through HIDAccessCardHelper. onViewCreated
 * sets translated texts, language-specific images and click handlers, then loadCard fetches data
 * from HIDAccessCardRepository, rebuilds the device list and calls updateRequirementViews, which
 * calls updateCardViews to switch layouts by endpoint setup, setupStatus, NFC and runtime
 * permissions. The fragment registers itself as the SDK's listener, and most of its callbacks hide
 * the loading dialog and reload cards in lifecycleScope. refreshKeysAndScan and stopScanning start
 * or stop the reader connection controller only while locationHandle is null.
 */
package com.elronia.aos.ui

import android.content.Context
import app.wallet.bridge.CallbackDispatcher
import android.content.Intent
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.selbevia.origo.api.OrigoMobileKeys
import com.selbevia.origo.api.OrigoMobileKeysApi
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.api.OrigoMobileKeysCallback
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback
import com.selbevia.origo.api.OrigoProgressEvent
import com.selbevia.origo.api.dynamicGuard.DynamicGuards
import com.selbevia.origo.ip.OrigoLocationErrorCodes
import com.selbevia.origo.ip.OrigoLocationHandle
import com.selbevia.origo.ip.OrigoLocationListener
import com.selbevia.origo.provisioning.OrigoProvisioning
import com.selbevia.origo.provisioning.data.response.OrigoEndpointSetupErrorResponse
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse
import com.selbevia.origo.wallet.listener.OrigoEndPointSetupCallback
import com.selbevia.origo.wallet.listener.OrigoWalletCardStatusListener
import com.selbevia.origo.wallet.listener.OrigoWalletSetupCallback
import com.elronia.aos.R
import com.elronia.aos.databinding.FragmentHidKeysBinding
import com.elronia.aos.extension.setGone
import com.elronia.aos.extension.setVisible
import com.elronia.aos.helper.HIDAccessCardHelper
import com.elronia.aos.model.NfDeviceItem
import com.elronia.aos.model.RemoveButtonState
import com.elronia.aos.repository.HIDAccessCardRepository
import com.elronia.aos.ui.adapter.NFDeviceItemActionListener
import com.elronia.aos.ui.adapter.NfDeviceItemAdapter
import com.elronia.aos.ui.base.BaseFragment
import com.elronia.aos.ui.general.LoadingDialogFragment
import com.elronia.aos.util.Logger
import com.elronia.aos.util.language.Language
import com.elronia.aos.util.language.Language.setTranslatedText
import kotlinx.coroutines.launch

/**
 * One instance serves as every listener it implements: it is passed to endpointUpdate,
 * setupGoogleWallet, addWalletCardStatusListener, bindFragment and the device adapter, so all SDK
 * and list events land in the methods below.
 */
class HIDKeysFragment : BaseFragment(),
    OrigoMobileKeysCallback,
    OrigoMobileKeysProgressCallback,
    ActivityCompat.OnRequestPermissionsResultCallback,
    OrigoWalletSetupCallback,
    OrigoLocationListener,
    NFDeviceItemActionListener,
    OrigoEndPointSetupCallback,
    SwipeRefreshLayout.OnRefreshListener,
    OrigoWalletCardStatusListener {

    /**
     * Assigned in onCreateView; because it is lateinit, reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var _binding: FragmentHidKeysBinding
    val binding: FragmentHidKeysBinding
        get() = _binding

    /**
     * Filled by refreshKeysAndScan, which replaces null with an empty list, so after the first
     * refresh it is non-null.
     */
    var mobileKeys: List<*>? = null

    /**
     * Taken from the SDK in onViewCreated and released in onDestroyView; while it is non-null,
     * updateEndpoint, refreshKeysAndScan, stopScanning and onPause's stop all do nothing.
     */
    var locationHandle: OrigoLocationHandle? = null

    /**
     * Rebuilt on every loadCard from the virtual card list; its size is checked against a limit of
     * five in loadCard, addToWallet, addCard and updateCardViews, with null counted as zero.
     */
    var deviceItems: ArrayList<NfDeviceItem>? = null
    /**
     * Set only by setDeviceListExpanded; onRefresh reads it to choose whether the spinner stops at
     * once or after the reload.
     */
    var deviceListCollapsed: Boolean = false

    var userName: String? = null
    val messageTag = "origo message"

    /**
     * Built during field initialisation with the fragment's own lifecycleScope, so its work is
     * tied to the fragment's lifecycle rather than the view's.
     */
    val cardRepository = HIDAccessCardRepository(lifecycleScope, this)

    /**
     * Activity-result launchers must be registered before the fragment is started, which a field
     * initialiser guarantees. The callback ignores the granted map and re-reads permissions
     * through updateRequirementViews and refreshKeysAndScan.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions())
        {
            updateRequirementViews(context)
            refreshKeysAndScan()
        }
    /**
     * Shared by showLoadingDialog and hideLoadingDialog so dismissByTag finds the dialog that show
     * created.
     */
    val loadingDialogTag = "hid_keys_fragment_loading"

    // Physical card ids of the user
    var cards: List<String> = emptyList()

    /**
     * Consumed by onResume, which shows the error once and then clears it.
     */
    var pendingWalletError: String = ""
    /**
     * When true at onResume, the flag is cleared and the card list is reloaded.
     */
    var hasPendingCardReload: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_hid_keys, container, false)
        // Binds to the already inflated view instead of inflating a second time.
        _binding = FragmentHidKeysBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Terminate the app when the SDK's runtime guard reports a violation
        if (DynamicGuards.b_2.b()) {
            // Killing the app's own pid ends the process at once, so the rest of onViewCreated
            // does not run in that case.
            android.os.Process.killProcess(android.os.Process.myPid())
        }

        // Read before the view setup but shown only at the end, after the snackbar container is
        // ready.
        val snackbarContentFromArguments = arguments?.getString("snackbarContent")

        binding.viewProfileButton.setTranslatedText("vms_view_profile", null)
        binding.requiredPermissionText.setTranslatedText("vms_permission_description_aos", null)
        binding.deviceListTitle.setTranslatedText("vms_device", null)
        binding.addDeviceReminder.setTranslatedText("vms_limit_max_device", null)
        binding.physicalCardIdTitle.setTranslatedText("vms_phsical_card", null)
        binding.requestPermissionButton.setTranslatedText("vms_permission_access", null)
        binding.requestHardwareButton.setTranslatedText("vms_permission_access", null)
        binding.addCardButton.text = Language.translate(binding.addCardButton.context, "vms_enable_access", null)
        binding.textHoldNearReader.setTranslatedText("vms_reader", null)
        binding.textNoAccessCardMessage.setTranslatedText("vms_enable_access_description", null)
        binding.textNoAccessCardIcon1.setTranslatedText("vms_enable_access_icon1", null)
        binding.textNoAccessCardIcon2.setTranslatedText("vms_enable_access_icon2", null)
        binding.textNoAccessCardIcon3.setTranslatedText("vms_enable_access_icon3", null)
        binding.textNoAccessCardIcon4.setTranslatedText("vms_enable_access_icon4", null)
        binding.textPullToRefresh.setTranslatedText("vms_pull_to_refresh", null)
        binding.btnManageDevices.setTranslatedText("vms_manage_devices", null)
        binding.textNoAccessCardTitle.setTranslatedText("vms_access", null)

        binding.walletPassActivatedText.text =
            Language.translate(context, "vms_wallet_pass_activated").replace("\\n", "\n")
        binding.mergeToWalletText.setTranslatedText("vms_google_wallet_error", null)

        binding.deviceRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Hidden until loadCard finds at least one physical card id.
        binding.physicalCardLayout.visibility = View.GONE

        // A pull gesture calls onRefresh on this fragment.
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        if (context != null) {
            // Each supported language swaps in its own add-to-wallet, merge and language-icon
            // images; any other language keeps the layout's defaults.
            when (Language.currentLanguage) {
                Language.LanguageType.EN -> {
                    binding.addToWalletButton.setImageResource(R.drawable.btn_addcard_color_en)
                    binding.mergeToWalletButton.setImageResource(R.drawable.btn_addcard_color_en)
                    binding.languageIcon.setImageResource(R.drawable.iv_icon_en_color)
                }
                Language.LanguageType.SC -> {
                    binding.addToWalletButton.setImageResource(R.drawable.btn_addcard_color_sc)
                    binding.mergeToWalletButton.setImageResource(R.drawable.btn_addcard_color_sc)
                    binding.languageIcon.setImageResource(R.drawable.iv_icon_sc_color)
                }
                Language.LanguageType.TC -> {
                    binding.addToWalletButton.setImageResource(R.drawable.btn_addcard_color_tc)
                    binding.mergeToWalletButton.setImageResource(R.drawable.btn_addcard_color_tc)
                    binding.languageIcon.setImageResource(R.drawable.iv_icon_tc_color)
                }
                else -> {}
            }
        }

        // Runs in one coroutine, so the username is shown before the card load starts; loadCard
        // fetches the username again.
        lifecycleScope.launch {
            updateUserName()
            loadCard(context)
        }

        binding.addCardIcon.setOnClickListener {
            this.addCard()
        }

        binding.viewProfileButton.setOnClickListener { }

        binding.requestPermissionButton.setOnClickListener {
            // On Android 12 (S) and later the three Bluetooth permissions are requested, earlier
            // releases ask for location; hasRequiredPermissions uses the same split.
            val permissions = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                arrayOf(
                    android.Manifest.permission.BLUETOOTH_SCAN,
                    android.Manifest.permission.BLUETOOTH_ADVERTISE,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                )
            } else {
                arrayOf(
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
            // The outcome is handled by permissionLauncher's callback, which re-checks
            // requirements and rescans.
            permissionLauncher.launch(permissions)
        }

        binding.requestHardwareButton.setOnClickListener {
            // Opens the system NFC settings; coming back triggers onResume, which re-checks NFC
            // through updateRequirementViews.
            startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }

        binding.addCardButton.setOnClickListener {
            addCard()
        }

        // Both wallet buttons run the same addToWallet flow and share its limits.
        binding.addToWalletButton.setOnClickListener { addToWallet() }
        binding.mergeToWalletButton.setOnClickListener { addToWallet() }
        binding.languageIcon.setOnClickListener { }

        // These lookups only feed the debug log.
        var listMobileKeys = HIDAccessCardHelper.getMobileKeys()?.listMobileKeys()?.size
        Logger.debug("listMobileKeys: $listMobileKeys")
        var currentEndpointSeosId = HIDAccessCardHelper.getMobileKeys()?.endpointInfo?.d()
        Logger.debug("current seosId $currentEndpointSeosId")

        // Binding the handle makes this fragment its listener; from here on a non-null handle
        // turns the scanning methods into no-ops.
        locationHandle = HIDAccessCardHelper.getMobileKeys()?.origoLocationHandle
        locationHandle?.bindFragment(this@HIDKeysFragment)

        // Only runs when no location handle was obtained; results come back through this
        // fragment's SDK callbacks.
        updateEndpoint()

        // A snackbar message passed in the arguments is shown once the view is set up.
        if (!snackbarContentFromArguments.isNullOrEmpty()) {
            showSnackbar(snackbarContentFromArguments)
            savedInstanceState?.remove("snackbarContent")
            setArguments(savedInstanceState)
        }

        // Paired with the removal in onDestroyView; while registered, l reloads the card list on
        // each status change.
        HIDAccessCardHelper.getMobileKeys()?.addWalletCardStatusListener(this)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            updateUserName()
        }
        context?.let { currentContext ->
            if (HIDAccessCardHelper.setupStatus != null) {
                updateRequirementViews(currentContext)
            } else {
                HIDAccessCardHelper.getMobileKeys()?.walletHealthCheck(CallbackDispatcher(18, {
                    updateRequirementViews(currentContext)
                }))
            }
        }
        // Restarts or stops scanning to match the current keys and permissions each time the
        // fragment resumes.
        refreshKeysAndScan()
        // A deferred wallet error is shown now that the fragment is resumed, and cleared so it
        // appears only once.
        if (pendingWalletError.isNotEmpty()) {
            showAddToWalletError(pendingWalletError)
            pendingWalletError = ""
        }
        if (hasPendingCardReload) {
            // The flag is reset before launching, so another onResume does not start a second
            // reload for the same request.
            hasPendingCardReload = false
            lifecycleScope.launch {
                loadCard(context)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the reader only when no location handle exists, matching the guard in
        // stopScanning.
        if (locationHandle == null) {
            stopScanning()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops status updates that would otherwise call loadCard against a destroyed view.
        HIDAccessCardHelper.getMobileKeys()?.removeWalletCardStatusListener(this)
        locationHandle?.release()
    }

    /**
     * With the list expanded, the adapter is cleared and the spinner stops at once while the
     * reload runs; with it collapsed, the spinner stops only after loadCard finishes.
     */
    override fun onRefresh() {
        if (!deviceListCollapsed) {
            lifecycleScope.launch {
                // Setting the adapter to null empties the list until loadCard installs a new one.
                binding.deviceRecyclerView.adapter = null
                loadCard(context)
            }
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }

        lifecycleScope.launch {
            loadCard(context)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun showLoadingDialog() {
        // requireActivity throws if the fragment is not attached, so this must not run after
        // detach.
        LoadingDialogFragment.show(requireActivity(), loadingDialogTag)
    }

    fun hideLoadingDialog() {
        LoadingDialogFragment.dismissByTag(requireActivity(), loadingDialogTag)
    }

    /**
     * Fetches physical ids, the username and virtual cards in sequence, rebuilds deviceItems and
     * the adapter, updates the physical card section, then refreshes layouts. It writes to
     * binding, so it must run on the main thread, as the lifecycleScope launches here do.
     */
    suspend fun loadCard(context: Context?) {
        cards = cardRepository.getPhysicalCardId()
        updateUserName()
        val virtualCards = cardRepository.getVirtualCardList()

        val items = ArrayList<NfDeviceItem>()
        // Translated without a context; the text is appended to the label of the current device.
        val currentDeviceText = Language.translate(null, "vms_current_device", null)
        val currentSeosId = HIDAccessCardHelper.getMobileKeys()?.endpointInfo?.d()
        for (card in virtualCards) {
            // A card is the current device when its id equals the value from the SDK's
            // endpointInfo; with no SDK instance that value is null.
            val isCurrentDevice = card.id == currentSeosId
            var label = card.label
            if (isCurrentDevice) {
                // For example a card labelled "Phone A" becomes "Phone A (<translated
                // current-device text>)".
                label = "$label ($currentDeviceText)"
            }
            // Every item is created with its remove button enabled.
            items.add(NfDeviceItem(card.id, label, RemoveButtonState.ENABLED))
        }
        deviceItems = items

        // The enabled background is used only while endpoint setup is incomplete and fewer than
        // five devices exist: four devices gives enabled, five gives disabled. Only the background
        // changes; addCard repeats the same check on click.
        if (!HIDAccessCardHelper.isEndpointSetupComplete() && (deviceItems?.size ?: 0) < 5) {
            binding.addCardButton.setBackgroundResource(R.drawable.bg_button_enabled)
        } else {
            binding.addCardButton.setBackgroundResource(R.drawable.bg_button_disabled)
        }

        // deviceItems was assigned just above, so the !! cannot fail here.
        val adapter = NfDeviceItemAdapter(
            deviceItems!!,
            this,
            lifecycleScope,
            requireActivity(),
            requireFragmentManager()
        )
        binding.deviceRecyclerView.adapter = adapter

        if (cards.isEmpty()) {
            binding.physicalCardLayout.visibility = View.GONE
        } else {
            binding.physicalCardLayout.visibility = View.VISIBLE
            // Each id keeps its last four characters and stars the rest, one id per line:
            // "12345678" becomes "****5678". coerceAtLeast(0) keeps the repeat count from going
            // negative, which would throw, so "abc" stays "abc".
            val maskedPhysicalCardId = cards.joinToString("\n") { physicalCardId ->
                "*".repeat((physicalCardId.length - 4).coerceAtLeast(0)) + physicalCardId.takeLast(4)
            }
            binding.physicalCardIdText.text = maskedPhysicalCardId
        }

        // Runs after deviceItems is replaced so updateCardViews applies the five-device limit to
        // the new count.
        updateRequirementViews(context)
    }

    fun updateEndpoint() {
        if (locationHandle == null) {
            // The result is delivered to this fragment's SDK callbacks.
            HIDAccessCardHelper.getMobileKeys()?.endpointUpdate(this)
        }
    }

    /**
     * Starts Google Wallet setup unless the wallet is ready and already holds active cards, or
     * five devices are registered. The loading dialog stays up until e, u, i or p hides it.
     */
    fun addToWallet() {
        var deviceList = deviceItems

        if (deviceList == null) {
            deviceList = ArrayList()
        }

        if (HIDAccessCardHelper.setupStatus == OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE) {
            // let is called without ?., so it also runs when there is no SDK instance;
            // isNullOrEmpty treats that null as no cards.
            HIDAccessCardHelper.getMobileKeys()?.listActiveGoogleWalletCards().let {
                if (!it.isNullOrEmpty()) return
            }
        }

        // With five or more devices nothing happens and no message is shown.
        if (deviceList.size < 5) {
            lifecycleScope.launch {
                showLoadingDialog()
                HIDAccessCardHelper.getMobileKeys()?.setupGoogleWallet(this@HIDKeysFragment)
            }
        }
    }

    /**
     * Chooses which layouts are visible from three cases: endpoint set up without a ready wallet,
     * endpoint set up with a ready wallet, or endpoint not set up.
     */
    fun updateCardViews(context: Context?) {
        val isEndpointSetupComplete = HIDAccessCardHelper.isEndpointSetupComplete()

        if (isEndpointSetupComplete) {
            if (HIDAccessCardHelper.setupStatus != OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE) {
                binding.noAccessCardLayout.visibility = View.GONE
                binding.accessCardLayout.visibility = View.VISIBLE

                // A null adapter means the device has no NFC hardware and counts as disabled.
                val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
                val enabled = ((nfcAdapter != null) && nfcAdapter.isEnabled)

                // The success icon needs both NFC on and all required permissions.
                val flag = enabled && hasRequiredPermissions()
                if (flag) {
                    binding.accessStatusIcon.setImageResource(R.drawable.ic_enable_success)
                    binding.readyLayout.visibility = View.VISIBLE
                } else {
                    binding.accessStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)
                }
            } else {
                // Only in wallet-ready mode does the active wallet card list decide between the
                // activated view and the merge-to-wallet offer.
                val googleWallet = HIDAccessCardHelper.getMobileKeys()?.listActiveGoogleWalletCards()

                if (googleWallet != null && googleWallet.isNotEmpty()) {
                    // Device contains active Wallet cards
                    binding.noAccessCardLayout.visibility = View.GONE
                    binding.accessCardLayout.visibility = View.GONE
                    binding.walletCardLayout.visibility = View.VISIBLE

                    binding.mergeToWalletLayout.visibility = View.GONE
                    binding.walletActivatedLayout.visibility = View.VISIBLE
                    val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
                    // Here only NFC decides the wallet icon; permissions are not checked in wallet
                    // mode.
                    val enabled: Boolean = nfcAdapter?.isEnabled ?: false
                    if (enabled) {
                        binding.walletStatusIcon.setImageResource(R.drawable.ic_enable_success)
                    } else {
                        binding.walletStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)
                    }
                } else {
                    // Device does not contain any active Wallet cards
                    binding.accessCardLayout.visibility = View.VISIBLE

                    binding.accessStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)

                    binding.mergeToWalletLayout.visibility = View.VISIBLE
                    binding.walletActivatedLayout.visibility = View.GONE
                }
            }
        } else {
            // Offer Google Wallet while fewer than five devices are registered
            val canAddToWallet =
                HIDAccessCardHelper.setupStatus == OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE &&
                    (deviceItems?.size ?: 0) < 5
            // For example, a ready wallet with four devices shows the add-to-wallet button; five
            // devices, or a wallet that is not ready, shows the add-card button instead.
            if (canAddToWallet) {
                binding.noAccessCardLayout.visibility = View.VISIBLE
                binding.accessCardLayout.visibility = View.GONE
                binding.readyLayout.visibility = View.GONE

                binding.addCardButton.visibility = View.GONE
                binding.addToWalletButton.visibility = View.VISIBLE

                binding.mergeToWalletLayout.visibility = View.GONE
                binding.walletCardLayout.visibility = View.GONE
            } else {
                binding.noAccessCardLayout.visibility = View.VISIBLE
                binding.accessCardLayout.visibility = View.GONE
                binding.readyLayout.visibility = View.GONE

                binding.addCardButton.visibility = View.VISIBLE
                binding.addToWalletButton.visibility = View.GONE
            }
            // Hidden whichever button is offered, since no endpoint is set up yet.
            binding.walletActivatedLayout.visibility = View.GONE
        }
    }

    /**
     * Suspends on the repository, then writes the result to the view, so it must resume on the
     * main thread.
     */
    suspend fun updateUserName() {
        userName = cardRepository.getUsername()
        binding.userNameText.text = userName
    }

    fun updateRequirementViews(context: Context?) {
        // Runs first so the icon writes below override whatever updateCardViews set.
        updateCardViews(context)

        // The permission banner applies only outside wallet-ready mode, matching updateCardViews,
        // which checks permissions only there.
        if (HIDAccessCardHelper.setupStatus != OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE) {
            if (!hasRequiredPermissions()) {
                binding.requiredPermissionLayout.visibility = View.VISIBLE
                binding.accessStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)
                binding.requiredPermissionText.setTranslatedText("vms_permission_description_aos", null)
            } else {
                binding.requiredPermissionLayout.visibility = View.GONE
            }
        }

        // NFC is checked in every mode; a missing adapter counts as disabled.
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
        val enabled: Boolean = nfcAdapter?.isEnabled ?: false
        if (enabled) {
            binding.requiredHardwareLayout.visibility = View.GONE
        } else {
            binding.requiredHardwareLayout.visibility = View.VISIBLE

            // Marks whichever status icon the current mode shows.
            if (HIDAccessCardHelper.setupStatus == OrigoProvisioning.SetupStatus.WALLET_READY_TO_USE) {
                binding.walletStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)
            } else {
                binding.accessStatusIcon.setImageResource(R.drawable.ic_enable_unsuccessful)
            }
            binding.requiredHardwareText.setTranslatedText("vms_hardware_enable_description_aos", null)
        }
    }

    /**
     * True on Android 12 (S) and later only when all three Bluetooth permissions are granted. On
     * earlier releases the expression is (coarse or fine) and fine, so it is true exactly when
     * fine location is granted. requireContext throws if the fragment is detached.
     */
    fun hasRequiredPermissions(): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            val status1 = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_SCAN)
            val status2 = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_ADVERTISE)
            val status3 = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT)
            return status1 == PackageManager.PERMISSION_GRANTED && status2 == PackageManager.PERMISSION_GRANTED && status3 == PackageManager.PERMISSION_GRANTED
        } else {
            val status1 = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val status2 = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)

            val bluetoothStatus = ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)

            return (status1 == PackageManager.PERMISSION_GRANTED || status2 == PackageManager.PERMISSION_GRANTED) and (bluetoothStatus == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun handleMobileKeysTransactionCompleted() {
        // Restarts or stops scanning and redraws the card views; requireContext throws if the
        // fragment is detached.
        refreshKeysAndScan()
        updateCardViews(requireContext())
    }

    override fun k(progressEvent: OrigoProgressEvent) {
    }

    override fun t(mobileKeysException: OrigoMobileKeysException) {
        // Logs the error code and the exception, then re-evaluates scanning from the current key
        // list.
        Logger.error("Failed updating endpoint: "
                + mobileKeysException.errorCode + mobileKeysException)
        refreshKeysAndScan()
        if (mobileKeysException.errorCode == OrigoMobileKeysApiErrorCode.INTERNAL_ERROR) {
            // Internal errors need no further handling
        }
    }

    override fun e(target: OrigoMobileKeys.Target) {
        // For the Google Wallet target it calls setupGoogleWallet again with this fragment,
        // leaving the loading dialog up; any other target, or no SDK instance, hides the dialog
        // and reloads cards.
        if (target == OrigoMobileKeys.Target.GOOGLE_WALLET && HIDAccessCardHelper.getMobileKeys() != null) {
            HIDAccessCardHelper.getMobileKeys()?.setupGoogleWallet(this)
        } else {
            lifecycleScope.launch {
                hideLoadingDialog()
                loadCard(context)
            }
        }
    }

    fun onLocationError(locationErrorCode: OrigoLocationErrorCodes?) {
        // Location errors need no handling here
        locationErrorCode?.ordinal
    }

    /**
     * Logs the response, then hides the loading dialog and reloads cards, which redraws the views
     * for the new state.
     */
    override fun u(provisionData: OrigoProvisionResponse) {
        Logger.debug("onWalletProvisionSuccess: $provisionData")
        lifecycleScope.launch {
            hideLoadingDialog()
            loadCard(context)
        }
    }

    /**
     * Shows the failure status in the add-to-wallet error sheet after hiding the dialog.
     */
    override fun i(errorResponse: OrigoEndpointSetupErrorResponse) {
        Logger.debug("onWalletProvisionFailed: ${errorResponse.status}")
        lifecycleScope.launch {
            hideLoadingDialog()
            showAddToWalletError("${errorResponse.status}")
        }
    }

    /**
     * Reports the status in a snackbar rather than the error sheet; the exception is not shown.
     */
    override fun p(errorResponse: OrigoEndpointSetupErrorResponse, exception: OrigoMobileKeysException) {
        Logger.debug("onRedeemSetupFailed: ${errorResponse.status}")
        lifecycleScope.launch {
            hideLoadingDialog()
            showSnackbar("${errorResponse.status}")
        }
    }

    /**
     * Every change triggers a full card reload; the list itself is only logged.
     */
    override fun l(cardsList: ArrayList<*>?) {
        Logger.debug("onWalletCardStatusChanged: $cardsList")
        lifecycleScope.launch {
            loadCard(context)
        }
    }

    fun refreshKeysAndScan() {
        // Skipped when the fragment is detached, since hasRequiredPermissions needs
        // requireContext, and whenever a location handle exists.
        if (!isAdded || locationHandle != null) return

        try {
            // If listing throws, mobileKeys keeps its previous value.
            mobileKeys = HIDAccessCardHelper.getMobileKeys()?.listMobileKeys()
        } catch (e: OrigoMobileKeysException) {
            // Keep the previously listed keys
        }

        if (mobileKeys == null) {
            mobileKeys = emptyList<Any>()
        }

        Logger.debug(mobileKeys.toString() + "isEndpointSetupComplete: " + HIDAccessCardHelper.isEndpointSetupComplete())

        // Scanning starts only when keys exist, the endpoint is set up and permissions are
        // granted; missing permissions leave the controller as it was rather than stopping it.
        if (mobileKeys!!.isNotEmpty() && HIDAccessCardHelper.isEndpointSetupComplete()) {
            if (hasRequiredPermissions()) {
                // Start the BLE service and enable HCE
                val controller = OrigoMobileKeysApi.n().getOrigiReaderConnectionController()
                controller.b.enableHce()
                controller.k(1)
            }
        } else {
            if (locationHandle == null) {
                stopScanning()
            }
        }
    }

    /**
     * Uses the same controller as refreshKeysAndScan and disables HCE on it, but only when no
     * location handle exists.
     */
    fun stopScanning() {
        if (locationHandle == null) {
            val controller = OrigoMobileKeysApi.n().getOrigiReaderConnectionController()
            controller.b.disableHce()
            controller.l()
        }
    }

    /**
     * Reloads the card list under the loading dialog; the dialog is hidden once loadCard returns.
     */
    fun removeDevice(deviceItem: NfDeviceItem, activity: FragmentActivity) {
        lifecycleScope.launch {
            showLoadingDialog()
            loadCard(activity)
            hideLoadingDialog()
        }
    }

    /**
     * Applies the same condition as the add-card button background in loadCard: endpoint not set
     * up and fewer than five devices. It then reloads cards under the loading dialog.
     */
    fun addCard() {
        var deviceList = deviceItems

        if (deviceList == null) {
            deviceList = ArrayList()
        }

        if (!HIDAccessCardHelper.isEndpointSetupComplete() && deviceList.size < 5) {

            lifecycleScope.launch {
                showLoadingDialog()
                loadCard(context)
                hideLoadingDialog()
            }
        }
    }

    /**
     * Anchored to snackbarContainer with a custom background, bold font, info icon and up to ten
     * lines, so long status messages wrap instead of being cut off.
     */
    fun showSnackbar(message: String) {
        val baseContext = binding.snackbarContainer
        Snackbar.make(baseContext, message, Snackbar.LENGTH_LONG).apply {
            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_snackbar)
            view.background = drawable
            // Looks up Material's own snackbar text view by its library id to restyle it.
            view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.run {
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
                textSize = 12.0f
                maxLines = 10
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0)
                compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.icon_size)
                gravity = Gravity.CENTER_VERTICAL
            }
            animationMode = Snackbar.ANIMATION_MODE_FADE
        }.show()
    }

    fun showAddToWalletError(message: String) {
        // The failure text is followed by the message in parentheses: message "42" gives
        // "<translated failure text>(42)".
        val title = Language.translate(null, "vms_fail_add_google_wallet_card", null) + "(" + message + ")"
        val content = RequestBottomSheetContent(null, title, "", "vms_close", "")

        val params = RequestBottomSheetFragment(
            content,
            AddToWalletErrorCallBack()
        )

        // Shown through the parent fragment manager under a fixed tag.
        params.show(parentFragmentManager, "RequestBottomSheetFragment")
    }

    /**
     * Shows the list and hides the manage button when expanded, the reverse when collapsed;
     * onRefresh reads the stored flag.
     */
    fun setDeviceListExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            this@HIDKeysFragment.deviceListCollapsed = false
            binding.btnManageDevices.setGone()
            binding.deviceListLayout.setVisible()
        } else {
            this@HIDKeysFragment.deviceListCollapsed = true
            binding.btnManageDevices.setVisible()
            binding.deviceListLayout.setGone()
        }
    }
}
