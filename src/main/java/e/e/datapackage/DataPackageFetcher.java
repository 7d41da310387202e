/*
 * Fetches a DataPackage asynchronously while a blocking spinner dialog is shown, then dismisses
 * the dialog and routes the outcome. A success, or an HTTP 418 whose error body parses as a
 * DataPackage, goes to the listener as a loaded package. Other error codes show that package's
 * message in an alert. Timeouts and connection failures report an error and show a dialog. The
 * ProgressDialog is created once per fetcher and reused for every fetch.
 */
package e.e.datapackage;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.evbedor.otv.R;
import com.evbedor.otv.common.ApiClient;
import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.PurchaseDialogs;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPackageFetcher implements PackageApi.DataPackageLoader {
    private PackageApi.DataPackageListener resultListener;
    private Context context;
    /**
     * Created in the constructor from the same context, so that context must be one that can show
     * dialogs.
     */
    private ProgressDialog progressDialog;
    public DataPackageFetcher(PackageApi.DataPackageListener listener, Context con) {
        resultListener = listener;
        context = con;
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public void fetchDataPackage(String suffix) {
        // Sets the message, spinner style and non-cancelable flag before show, so the user cannot
        // close it with back or an outside touch.
        showProgressDialog();
        progressDialog.show();
        PackageApi packageApi = new ApiClient(context).getRetrofit().create(PackageApi.class);
        Call<DataPackage> call = packageApi.getDataPackage(suffix);
        DebugLog.logResponse(call);

        call.enqueue(new Callback<DataPackage>() {
            @Override
            public void onFailure(Call<DataPackage> call, Throwable t) {
                Log.e("error is", ""+t);
                progressDialog.dismiss();

                // Only a timeout or a ConnectException reaches the listener; any other failure
                // shows the server dialog alone.
                if (t instanceof SocketTimeoutException) {
                    resultListener.onError("Sorry. SocketTimeout Exception");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                } else if (t instanceof ConnectException) {
                    resultListener.onError("No Internet. Please check your internet connection.");
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_INTERNET);
                } else {
                    PurchaseDialogs.showErrorDialog(context, PurchaseDialogs.ErrorType.NO_SERVERCONNECTION);
                }
            }

            @Override
            public void onResponse(Call<DataPackage> call, Response<DataPackage> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    resultListener.onDataPackageLoaded(response.body());
                }else{
                    if (response.raw().code() == 418) {
                        // A 418 is treated as a valid answer: the error body is parsed with Gson
                        // into a DataPackage and handed to the listener like a success.
                        DataPackage dp = new Gson().fromJson(response.errorBody().charStream(), DataPackage.class);
                        resultListener.onDataPackageLoaded(dp);
                    }else{
                        // If the error body is missing, empty or not parseable, an exception is
                        // thrown inside this try and only logged, so no alert appears.
                        try {
                            DataPackage dp = new Gson().fromJson(response.errorBody().charStream(), DataPackage.class);
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(dp.getMessage());
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    R.string.ok_text,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            Dialog alertDialog = builder.create();
                            // Set on both the builder and the dialog; only the OK button closes
                            // it.
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * Only configures the dialog; fetchDataPackage calls show right after.
     */
    public void showProgressDialog() {
        progressDialog.setMessage("Loading Package........");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
    }
}
