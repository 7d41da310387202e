/*
 * Lists package and purchase endpoints whose full path is always supplied by the caller. It also
 * holds the listener, view and loader contracts that DataPackageFetcher and DataPackagePresenter
 * use for the data package request.
 */
package e.e.datapackage;

import com.evbedor.otv.pojo.DataPackage;
import com.evbedor.otv.pojo.MovieBundlePackage;
import com.evbedor.otv.pojo.MovieBundlePackageSubcription;
import com.evbedor.otv.pojo.ProductNew;
import com.evbedor.otv.pojo.ProductPurchase;
import com.evbedor.otv.pojo.SubscriptionContentProvider;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface PackageApi {
    @GET
    Call<MovieBundlePackage> getMovieBundlePackage(@Url String header);
    @GET
    Call<ProductPurchase> getProductPurchase(@Url String header);
    @GET
    Call<MovieBundlePackageSubcription> getMovieBundleSubscription(@Url String header);

    @GET
    Call<ProductNew> getProductNew(@Url String header);

    @GET
    Call<List<SubscriptionContentProvider>> getSubscriptionContentProviders(@Url String header);

    /**
     * The only endpoint here that DataPackageFetcher uses; its error bodies are also read as this
     * type.
     */
    @GET
    Call<DataPackage> getDataPackage(@Url String header);

    interface DataPackageListener {
        void onDataPackageLoaded(DataPackage dataPackage);
        void onError(String error);
    }

    interface DataPackageView {
        void setDataPackage(DataPackage dataPackage);
        void onError(String error);
        void showProgress();
        void hideProgress();
    }

    interface DataPackageLoader {
        void fetchDataPackage(String suffix);
    }
}
