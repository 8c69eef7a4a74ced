// Stand-in for the Places API's Places (not served here), written from the app's callers.
package com.google.android.gms.location.places;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * There is no Places service here: a GoogleApiClient with these APIs fails to connect
 * (SERVICE_MISSING), and a current-place query answers API_NOT_CONNECTED with no places.
 */
public class Places {

    private static final Api.ClientKey<UnavailableClient> CLIENT_KEY = new Api.ClientKey<>();

    private static final Api.AbstractClientBuilder<UnavailableClient, Api.ApiOptions.NoOptions> CLIENT_BUILDER =
            new Api.AbstractClientBuilder<UnavailableClient, Api.ApiOptions.NoOptions>() {
                @Override
                public UnavailableClient buildClient(Context context, Looper looper, ClientSettings settings,
                                                     Api.ApiOptions.NoOptions options,
                                                     GoogleApiClient.ConnectionCallbacks callbacks,
                                                     GoogleApiClient.OnConnectionFailedListener failedListener) {
                    return new UnavailableClient(looper);
                }
            };

    public static final Api<Api.ApiOptions.NoOptions> GEO_DATA_API =
            new Api<>("Places.GEO_DATA_API", CLIENT_BUILDER, CLIENT_KEY);

    public static final Api<Api.ApiOptions.NoOptions> PLACE_DETECTION_API =
            new Api<>("Places.PLACE_DETECTION_API", CLIENT_BUILDER, CLIENT_KEY);

    public static final PlaceDetectionApi PlaceDetectionApi = new PlaceDetectionApi() {
        @Override
        public PendingResult<PlaceLikelihoodBuffer> getCurrentPlace(GoogleApiClient client, PlaceFilter filter) {
            // The client and filter are ignored: every query gets the same not-connected answer,
            // whether or not the client is connected, where the Places API sends the query through
            // the client to the Places service.
            return new NotConnectedResult();
        }
    };

    /** The answer to a query: API_NOT_CONNECTED and no places, delivered on the main thread. */
    private static class NotConnectedResult extends PendingResult<PlaceLikelihoodBuffer> {

        private final PlaceLikelihoodBuffer buffer = new PlaceLikelihoodBuffer(new Status(CommonStatusCodes.API_NOT_CONNECTED));
        private boolean canceled;

        @Override
        public PlaceLikelihoodBuffer await() {
            // Returns at once on any thread, where the Play services await blocks until the result
            // arrives and must not be called on the main thread.
            return buffer;
        }

        @Override
        public PlaceLikelihoodBuffer await(long time, TimeUnit unit) {
            return buffer;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super PlaceLikelihoodBuffer> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!canceled) {
                        callback.onResult(buffer);
                    }
                }
            });
        }

        @Override
        public void setResultCallback(ResultCallback<? super PlaceLikelihoodBuffer> callback, long time, TimeUnit unit) {
            // The timeout is ignored and the result is posted as without one, so no TIMEOUT status
            // is ever delivered, as Play services would do once the time runs out.
            setResultCallback(callback);
        }
    }

    /** A Places client that cannot connect: the Places service is missing. */
    private static class UnavailableClient implements Api.Client {

        private final Handler handler;

        UnavailableClient(Looper looper) {
            handler = new Handler(looper);
        }

        /** Reports, on the client's thread, that the service is missing. */
        @Override
        public void connect(final BaseGmsClient.ConnectionProgressReportCallbacks callbacks) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onReportServiceBinding(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
            });
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public void getRemoteService(IAccountAccessor accountAccessor, Set<Scope> scopes) {
        }

        @Override
        public boolean requiresSignIn() {
            return false;
        }

        @Override
        public void onUserSignOut(BaseGmsClient.SignOutCallbacks callbacks) {
        }

        @Override
        public boolean requiresAccount() {
            return false;
        }

        @Override
        public boolean requiresGooglePlayServices() {
            return false;
        }

        @Override
        public boolean providesSignIn() {
            return false;
        }

        @Override
        public Intent getSignInIntent() {
            return null;
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        }

        @Override
        public IBinder getServiceBrokerBinder() {
            return null;
        }

        @Override
        public Feature[] getRequiredFeatures() {
            return new Feature[0];
        }

        @Override
        public String getEndpointPackageName() {
            return "";
        }

        @Override
        public int getMinApkVersion() {
            return 0;
        }

        @Override
        public Feature[] getAvailableFeatures() {
            return new Feature[0];
        }
    }
}
