/*
 * Scans barcodes with a full-screen camera view, turns each scan into a CFIC code and asks
 * ScanViewModel to look that code up. If a product comes back, the details screen opens; if the
 * lookup reports an empty response, a "not found" dialog appears. The LiveData observers
 * registered in onCreate, and the one added on the first scan, share the product, isLoading and
 * mProgress fields. handleResult clears product before each lookup so that only the first product
 * that arrives is acted on. Scanning resumes through resumeCameraPreview: on an unsupported
 * format, on a conversion failure, or when the not-found dialog closes. Each scan posts a search
 * analytics event.
 */
package com.taltelin.mobile.healthyshopper.ui.search.barcode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.analytics.events.common.ErrorEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.search.SearchDetailEvent;
import com.taltelin.mobile.healthyshopper.analytics.events.search.SearchEvent;
import com.taltelin.mobile.healthyshopper.data.room.entities.Product;
import com.taltelin.mobile.healthyshopper.data.room.viewmodel.ScanViewModel;
import com.taltelin.mobile.healthyshopper.ui.BaseActivity;
import com.taltelin.mobile.healthyshopper.ui.details.ProductDetailsActivity;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.ConvertAndFilterToCficCode;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.Symbology;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.ZXingSymbologyConverter;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.BarCodeItem;
import com.taltelin.mobile.healthyshopper.ui.search.barcode.converter.model.UpcTransformResponseWithCficCode;
import com.taltelin.mobile.util.SharedPreferenceUtils;
import com.taltelin.mobile.util.UIUtil;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Barcode scanning activity.
 */
public class BarcodeActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    /**
     * Passed to startActivityForResult when the details screen is opened.
     */
    private static final int REQUEST_CODE_PRODUCT_DETAIL = 0;
    private static final String LOG_TAG = "BarcodeActivity";

    private ZXingScannerView mScannerView;
    /**
     * Cleared before each lookup and set from the first non-null product that arrives;
     * showProductDetails reads it for analytics.
     */
    private Product product;
    /**
     * Mirrors the view model's loading flag so the product observer can tell a finished lookup
     * from one still in progress.
     */
    private boolean isLoading;
    private ScanViewModel scanViewModel;
    private AlertDialog alertDialog;
    private ProgressDialog mProgress;


    public static Intent buildIntent(Context context) {
        return new Intent(context, BarcodeActivity.class);
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // These observers use mScannerView, which is created further down; LiveData delivers
        // values only once the activity is started, so by then the view exists.
        scanViewModel = ViewModelProviders.of(this).get(ScanViewModel.class);

        //This observer will capture potential errors made while scanning. Like bad response, timeout, etc
        scanViewModel.getError().observe(this, errorMessage -> {
            new ErrorEvent("Search",
                    errorMessage.getUrl(),
                    errorMessage.getErrorMessageForAdobe()).post();

            if (errorMessage.showSnackBar()) {
                Snackbar.make(mScannerView, errorMessage.getMessage(), Snackbar.LENGTH_LONG).show();
            }
        });

        //This observer will call finishWithLogout method when an attempt is made to scan while Unauthorized
        // is the response received.
        scanViewModel.isUnAuthorized().observe(this, isUnAuthorized -> {
            if (isUnAuthorized) {
                finishWithLogout(mScannerView);
            }
        });

        //This observer will update isLoading variable depending on the value obtained from viewModel.
        scanViewModel.isLoading().observe(this, loading -> {
            isLoading = loading;
        });

        //This observer will capture an empty server response and will display the product is not found dialog
        scanViewModel.isEmptyResponse().observe(this, emptyResponse -> {
            // An empty reply closes the progress dialog, shows the not-found dialog, and drops
            // every product observer this activity holds. The next scan then registers a fresh
            // one.
            if (emptyResponse) {
                mProgress.dismiss();
                displayNoProduct();
                if (scanViewModel.getScannedProducts().hasObservers()) {
                    scanViewModel.getScannedProducts().removeObservers(this);
                }
            }
        });

        //This bar code scanner set up does not require or use xml file
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);

        if (mProgress == null) {
            mProgress = new ProgressDialog(this, R.style.dialog);
            mProgress.setMessage("Finding Product");
            mProgress.setIndeterminate(true);
        }

        UIUtil.hideKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {

        String result = rawResult.getText();
        String resultGtin;
        // For UPC-A, the first character and the last two are cut. A 12-character text keeps its
        // characters 1 through 9, nine in all; other formats keep the full text. This trimmed
        // value is used only for logging and analytics.
        if (rawResult.getBarcodeFormat().equals(BarcodeFormat.UPC_A)) {
            resultGtin = result.substring(1, rawResult.getText().length() - 2);
        } else {
            resultGtin = result;
        }

        Log.v(LOG_TAG, rawResult.getText()); // Prints scan results
        Log.v(LOG_TAG, resultGtin); // upc number
        Log.v(LOG_TAG, rawResult.getBarcodeFormat().toString()); // Prints the scan format barcodeformat

        Symbology symbology = ZXingSymbologyConverter.convert(rawResult.getBarcodeFormat());
        // A format with no known symbology counts as a search with 0 results, and the preview
        // restarts at once without a lookup.
        if (symbology == null) {
            new SearchEvent(this, resultGtin, 0, "scan", null).post();
            mScannerView.resumeCameraPreview(this);
            return;
        }

        try {
            // The converter gets the untrimmed scan text, not resultGtin.
            BarCodeItem barCodeItem = new BarCodeItem(rawResult.getText(), symbology.name());
            UpcTransformResponseWithCficCode upcTransformed = ConvertAndFilterToCficCode.convertToCficCode(barCodeItem);

            Log.d(LOG_TAG, "Before:" +
                    upcTransformed.getUpcInput().getBarcode() + ":" +
                    upcTransformed.getUpcInput().getSymbology().name());

            Log.d(LOG_TAG, "After:" +
                    upcTransformed.getTransformedUpcInput().getBarcode() + ":" +
                    upcTransformed.getTransformedUpcInput().getSymbology().name());
            Log.d(LOG_TAG, "CFIC:" + upcTransformed.getCficcode());

            mProgress.show();
            // Cleared so the observer below treats the next product it gets as this scan's result.
            product = null;
            scanViewModel.scanProduct(upcTransformed.getCficcode());

            // Only one product observer is added. It stays across scans until it removes itself,
            // or until the empty-response observer removes it.
            if (!scanViewModel.getScannedProducts().hasObservers()) {
                scanViewModel.getScannedProducts().observe(this, new Observer<Product>() {
                    @Override
                    public void onChanged(Product productScanned) {
                        // The first non-null product opens details and detaches the observer, so
                        // later emissions for the same scan open nothing more.
                        if (product == null && productScanned != null) {
                            mProgress.dismiss();
                            product = productScanned;
                            scanViewModel.getScannedProducts().removeObserver(this);
                            showProductDetails(product.upc);

                        } else if (!isLoading && product == null
                                // Loading ends before the fetched product is stored: only the
                                // server's empty reply tells that there is none.
                                && Boolean.TRUE.equals(scanViewModel.isEmptyResponse().getValue())) {
                            // A value that arrives with loading finished, no product and a stored
                            // empty response also ends in the not-found dialog.
                            mProgress.dismiss();
                            displayNoProduct();
                            scanViewModel.getScannedProducts().removeObserver(this);
                        }
                    }
                });
            }

        } catch (Exception ex) {
            // Failures are logged, any shown progress dialog is closed and scanning resumes. They
            // are counted as a search with 0 results.
            Log.e(LOG_TAG, String.format("Unable to transform result: %s, symbology: %s", rawResult.getText(), symbology.name()), ex);
            // This path is reached only after symbology was found non-null, so symbology.name() in
            // the log message is safe to call.
            mProgress.dismiss();
            mScannerView.resumeCameraPreview(this);
            new SearchEvent(this, resultGtin, 0, "scan", null).post();
            return;
        }

        // Counted as one result once the lookup request is issued, before any reply says whether a
        // product exists.
        new SearchEvent(this, resultGtin, 1, "scan", null).post();
    }

    /**
     * Expects the product field to be set already, since the analytics event reads its fields. The
     * only caller assigns it just before.
     */
    private void showProductDetails(String upc) {
        Intent intent = ProductDetailsActivity.buildIntent(this, "internal search", "search", -1, upc, upc, "scan", null);
        startActivityForResult(intent, REQUEST_CODE_PRODUCT_DETAIL);

        new SearchDetailEvent(this, "internal search", product.upc, product.cficDescription,
                product.mmmClass, product.healthScore, 1, upc,
                "scan", product.heart, false, product.preferences,
                SharedPreferenceUtils.getSelectedPreferenceFlags(this), null).post();
    }

    private void displayNoProduct() {

        // Closing the dialog, including through its Ok button, fires the dismiss listener, which
        // restarts the camera preview for the next scan.
        alertDialog = new AlertDialog.Builder(this, R.style.dialog)
                .setMessage(getString(R.string.error_scanned_product_not_found))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mScannerView.resumeCameraPreview(BarcodeActivity.this);
                    }
                })
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                })
                .create();


        alertDialog.show();
    }
}
