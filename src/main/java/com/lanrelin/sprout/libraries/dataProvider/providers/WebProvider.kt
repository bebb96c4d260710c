/*
 * Builds one Retrofit on first request and hands back that same one after that. It runs over an
 * OkHttp client that sends each call through the interceptor and keeps cookies in cookieHandler.
 */
package com.lanrelin.sprout.libraries.dataProvider.providers

import android.content.Context
import java.net.CookieManager
import java.net.CookiePolicy
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Base of the web providers: one cookie store for the session and a Retrofit that hands back
 * response bodies as Strings.
 */
open class WebProvider(open var context: Context, open var baseUrl: String) {
    /**
     * By default the request goes on unchanged. Subclasses can override this, and the override
     * takes effect because it is read only when the client is built.
     */
    open val interceptor: Interceptor = Interceptor { chain -> chain.proceed(chain.request()) }
    /**
     * ACCEPT_ALL keeps every cookie the server sets, so the session cookie goes with each later
     * call.
     */
    open val cookieHandler: CookieManager = CookieManager(null, CookiePolicy.ACCEPT_ALL)

    @JvmField
    protected var scalarRetrofit: Retrofit? = null

    fun getScalarRetrofit(): Retrofit {
        // Later calls reuse the cached instance, so changing baseUrl or the interceptor after the
        // first call has no effect.
        scalarRetrofit?.let { return it }
        val httpClient = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .cookieJar(JavaNetCookieJar(cookieHandler))
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(httpClient)
            .build()
            .also { scalarRetrofit = it }
    }
}
