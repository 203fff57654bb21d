package data;

import android.content.Context;

import com.dalviNo.data.FeedRepository;
import com.dalviNo.data.local.FeedLocalDataSource;
import com.dalviNo.data.remote.FeedRemoteDataSource;

/**
 * Hands every presenter the one shared repository over the remote and local data sources. The
 * application context is kept, so no screen is held by the singletons.
 */
public class Injection {

    public static FeedRepository provideDERepository(Context context) {
        Context appContext = context.getApplicationContext();
        return FeedRepository.getINSTANCE(FeedRemoteDataSource.getInstance(appContext),
                FeedLocalDataSource.getInstance(appContext));
    }
}
