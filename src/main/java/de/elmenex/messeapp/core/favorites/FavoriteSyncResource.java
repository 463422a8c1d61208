package de.elmenex.messeapp.core.favorites;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The favorites sync of the topic's favorites URL (NetworkModule.topicFavoritesUrl), per user.
 */
public interface FavoriteSyncResource {

    @POST("{userId}")
    Call<FavoriteSyncResponse> syncFavorites(@Header("Authorization") String authHeader,
                                             @Path("userId") String userId,
                                             @Body FavoriteSyncRequest request);
}
