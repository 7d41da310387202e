/*
 * Creates a DataPackageFetcher with itself as listener and passes its results straight to the
 * view. Unlike BannerPresenter it has no null check, so the view must stay valid until a response
 * arrives.
 */
package e.e.datapackage;

import android.content.Context;

import com.evbedor.otv.pojo.DataPackage;

public class DataPackagePresenter implements PackageApi.DataPackageListener {
    private PackageApi.DataPackageView view;
    private PackageApi.DataPackageLoader loader;

    public DataPackagePresenter(PackageApi.DataPackageView view, Context context) {
        this.view = view;
        this.loader = new DataPackageFetcher(this, context);
    }

    @Override
    public void onDataPackageLoaded(DataPackage dataPackage) {
        view.setDataPackage(dataPackage);
        view.hideProgress();
    }

    @Override
    public void onError(String error) {
        view.onError(error);
    }

    public void loadDataPackage(String suffix) {
        loader.fetchDataPackage(suffix);
        view.showProgress();
    }
}
