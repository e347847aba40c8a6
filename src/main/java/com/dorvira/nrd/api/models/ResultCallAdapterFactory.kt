/*
 * Lets Retrofit service methods return Call<Result<T>>: get checks the declared return type and,
 * on a match, returns an adapter that reads the body as T and wraps the raw call in ResultCall.
 */
package com.dorvira.nrd.api.models

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlin.Result

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

/** Provides call adapters for service methods declared as `Call<Result<T>>`. */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    
    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        
        // Returning null for any other return type lets Retrofit try its other factories.
        if (getRawType(returnType) != Call::class.java) return null
        
        val callType = returnType as? ParameterizedType ?: return null
        val resultType = getParameterUpperBound(0, callType)
        if (resultType !is ParameterizedType) return null
        if (resultType.rawType != Result::class.java) return null
        
        // For Call<Result<User>>, this is User, the type Retrofit's converters then decode.
        val successType = getParameterUpperBound(0, resultType)
        
        return object : CallAdapter<Any, Call<Result<Any>>> {
            override fun responseType(): Type = successType
            
            override fun adapt(call: Call<Any>): Call<Result<Any>> {
                return ResultCall(call)
            }
        }
    }
}
