/*
 * Fetches the remote config, stores its ad type in shared preferences under AD_CONFIG, and then
 * calls onConfigLoaded. The callback fires on success, HTTP error and network failure alike, so
 * callers continue even when the config could not be read.
 */
package com.evbedor.otv.common;

import android.content.Context;
import android.content.SharedPreferences;

import e.e.api.ApiService;

import com.evbedor.otv.R;
import com.evbedor.otv.pojo.config.Config;
import com.evbedor.otv.utilities.DebugLog;
import com.evbedor.otv.utilities.UrlUtil;
import com.evbedor.otv.utilities.Util;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*It's a remote config loading class which fetches ad config json and pushes it to share preference
*
* */
public class ConfigLoader {
    private ConfigCallback callback;
    private Context context;

    public ConfigLoader(Context context, ConfigCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void load() {
        final SharedPreferences.Editor editor=context.getSharedPreferences("OTV_SHARED_PREFS", Context.MODE_PRIVATE)
                .edit();
        // The request URL comes from the config string resource, passed through UrlUtil's live and
        // auth builders.
        String url= UrlUtil.buildUrlWithAuth(UrlUtil.getLiveUrl(context,R.string.config),context);
        // ApiClient's Retrofit is static, so this client without a context is used only if no
        // other ApiClient built the Retrofit first.
        ApiService service=new ApiClient().getRetrofit().create(ApiService.class);
        Call<Config> call=service.getConfig(url);
        DebugLog.logResponse(call);
        call.enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {
                if(!response.isSuccessful()) { callback.onConfigLoaded(); return; }
                // Without ad details nothing is written, but the unchanged editor is still
                // committed.
                if(response.body().getAdDetail()!=null) editor.putString("AD_CONFIG", response.body().getAdDetail().getType());
                Util.commitEditor(editor);
                callback.onConfigLoaded();
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                callback.onConfigLoaded();
            }
        });
    }
}
