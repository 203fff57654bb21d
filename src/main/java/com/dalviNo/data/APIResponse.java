/*
 * Callback receiving a Retrofit call's response, or its failure.
 */
package com.dalviNo.data;

import retrofit2.Call;
import retrofit2.Response;

public interface APIResponse<T> {
    void onSuccess(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);

}
