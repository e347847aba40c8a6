/*
 * Wraps a Retrofit call so that its outcome arrives as a kotlin.Result: a successful response
 * carries its body, and an HTTP error or a network failure becomes a failure, so no call throws
 * into the caller.
 */
package com.dorvira.nrd.api.models

import kotlin.Result
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class ResultCall<T>(private val delegate: Call<T>) : Call<Result<T>> {

    override fun enqueue(callback: Callback<Result<T>>) {
        delegate.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onResponse(this@ResultCall, Response.success(response.toResult()))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onResponse(this@ResultCall, Response.success(Result.failure(t)))
            }
        })
    }

    override fun execute(): Response<Result<T>> = Response.success(delegate.execute().toResult())

    @Suppress("UNCHECKED_CAST")
    private fun Response<T>.toResult(): Result<T> =
        if (isSuccessful) Result.success(body() as T) else Result.failure(HttpException(this))

    override fun clone(): Call<Result<T>> = ResultCall(delegate.clone())

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
