/*
 * Wraps the Retrofit SproutApi interface in callback-style methods for login, orders, the
 * calendar, the order guide, item search and add, recent orders and date changes. Apart from
 * login, each method first stores the caller's Context and asks sessionOver whether the idle
 * window has passed. If it has, the method calls resetApp and returns null without sending
 * anything. Otherwise the call runs on a new thread and is observed on the Android main thread. On
 * success it stamps lastCallDate, wraps the raw string response in a page model and passes it to
 * completion; any failure becomes error(Error()). saveSelectedCenter rebuilds the Retrofit client
 * and sproutApi for a center's endpoint.
 */
package com.lanrelin.sprout.data.providers

import android.content.Context

import com.lanrelin.sprout.activities.MainActivity
import com.lanrelin.sprout.data.interfaces.SproutApi
import com.lanrelin.sprout.libraries.dataProvider.interfaces.DataProviderOperation
import com.lanrelin.sprout.libraries.dataProvider.models.DataProviderSubscription
import com.lanrelin.sprout.libraries.dataProvider.models.SingletonHolder
import com.lanrelin.sprout.libraries.dataProvider.providers.WebProvider
import com.lanrelin.sprout.models.app.Center
import com.lanrelin.sprout.models.dtos.AddItem
import com.lanrelin.sprout.models.dtos.AddItemsPage
import com.lanrelin.sprout.models.dtos.CalendarDelivery
import com.lanrelin.sprout.models.dtos.ChangeDatePage
import com.lanrelin.sprout.models.dtos.Delivery
import com.lanrelin.sprout.models.dtos.DeliveryPage
import com.lanrelin.sprout.models.dtos.EditGuideItem
import com.lanrelin.sprout.models.dtos.EditGuidePage
import com.lanrelin.sprout.models.dtos.LoginRequest
import com.lanrelin.sprout.models.dtos.Order
import com.lanrelin.sprout.models.dtos.RecentOrderPage
import com.lanrelin.sprout.models.dtos.RecentOrdersPage
import com.lanrelin.sprout.models.dtos.ReviewPage
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

import java.net.URLEncoder
import java.util.Calendar
import java.util.concurrent.TimeUnit

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The base URL given to WebProvider comes from MainActivity.selectedCenter, or is an empty string
 * when no center has been chosen yet.
 */
class SproutWebProvider (override var context: Context) : WebProvider(context, MainActivity.selectedCenter?.endpoint ?: "") {
    /**
     * The companion passes this class's constructor reference to SingletonHolder, with Context as
     * the argument type.
     */
    companion object : SingletonHolder<SproutWebProvider, Context>(::SproutWebProvider)

    /**
     * Set only by saveSelectedCenter. This is separate from MainActivity.selectedCenter, which the
     * constructor reads.
     */
    var selectedCenter: Center? = null
    /**
     * Built once from the construction-time Retrofit and replaced by saveSelectedCenter, so every
     * request uses whichever base URL was set last.
     */
    private var sproutApi: SproutApi = getScalarRetrofit().create(SproutApi::class.java)
    /**
     * The idle limit is 20*60 = 1200 seconds, which sessionOver compares against whole seconds
     * since lastCallDate.
     */
    var sessionLengthInSeconds = 20*60;
    /**
     * Epoch milliseconds of the last successful response. While it is null, sessionOver returns
     * false, so requests made before any success are never blocked.
     */
    var lastCallDate: Long? = null

    /**
     * Points the provider at the given center: it updates baseUrl, then builds an OkHttpClient
     * with the inherited interceptor, no cache, 120-second timeouts and a cookie jar over
     * cookieHandler, so cookies set by login travel with later calls.
     */
    fun saveSelectedCenter(center: Center) {
        selectedCenter = center
        baseUrl = center.endpoint

        var httpClient = OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .cache(null)
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .cookieJar(JavaNetCookieJar(cookieHandler))
                .build()

        // The scalars converter hands each response body over as a plain string, which the page
        // model constructors then parse. Retrofit rejects a base URL whose path does not end in
        // '/'.
        this.scalarRetrofit = Retrofit.Builder()
                .baseUrl(this.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(httpClient)
                .build();

        // The old sproutApi proxy stays bound to the previous Retrofit and base URL, so it must be
        // recreated from the new one.
        sproutApi = this.getScalarRetrofit().create(SproutApi::class.java)
    }

    /**
     * Unlike the other calls, login skips the session check, so it still works after expiry. Its
     * success sets lastCallDate, which restarts the 1200-second window and clears the expired
     * state.
     */
    fun login(request: LoginRequest, completion: (deliveryPage: DeliveryPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation {
        return DataProviderSubscription(sproutApi.login(request.myusername, request.mypassword)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val loginPage = DeliveryPage(it)
                    completion(loginPage)
                }, {
                    // The throwable is dropped, so callers get a bare Error with no cause.
                    error(Error())
                }))
    }

    /**
     * The context is stored so resetApp can cast it to MainActivity. A null return means the
     * session expired, and then neither completion nor error is ever called.
     */
    fun setOrder(delivery: Delivery, context: Context, completion: (order: Order) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        val mapper = ObjectMapper()
        // Jackson flattens the delivery's properties into string form fields. A property that
        // cannot map to a String makes convertValue throw IllegalArgumentException here, outside
        // the Rx chain, so the exception reaches the caller directly.
        val deliveryDict = mapper.convertValue(delivery, object: TypeReference<Map<String, String>>() {})

        return DataProviderSubscription(sproutApi.setOrder(deliveryDict)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val order = Order(it)
                    completion(order)
                }, {
                    error(Error())
                }))
    }

    /**
     * The DTO Calendar is fully qualified because java.util.Calendar is imported for the
     * timestamps.
     */
    fun getCalendar(delivery: CalendarDelivery, context: Context, completion: (calendar: com.lanrelin.sprout.models.dtos.Calendar) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        val mapper = ObjectMapper()
        val calendarDeliveryDict = mapper.convertValue(delivery, object: TypeReference<Map<String, String>>() {})

        return DataProviderSubscription(sproutApi.getCalendar(calendarDeliveryDict).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val calendar = com.lanrelin.sprout.models.dtos.Calendar(it)
                    completion(calendar)
                }, {
                    error(Error()) }))
    }

    /**
     * The caller supplies the form map directly, so no Jackson conversion happens here.
     */
    fun saveOrder(orderDict: Map<String, String>, context: Context, completion: (review: ReviewPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }
        return DataProviderSubscription(sproutApi.saveOrder(orderDict)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val review = ReviewPage(it)
                    completion(review)
                }, {
                    error(Error()) }))
    }

    /**
     * The response body is ignored; success only stamps lastCallDate and calls completion.
     */
    fun submitOrder(submitDict: Map<String, String>, context: Context, completion: () -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }
        return DataProviderSubscription(sproutApi.submitOrder(submitDict)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    completion()
                }, {
                    error(Error()) }))
    }

    fun getEditGuide(context: Context, completion: (editGuide: EditGuidePage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.getEditGuide()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val editGuide = EditGuidePage(it)
                    completion(editGuide)
                }, {
                    error(Error()) }))
    }

    fun saveGuide(items: List<EditGuideItem>, context: Context, completion: () -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        // Each item yields two pairs. For example, id 5 visible and id 7 hidden join into
        // "visible_5=1&guide[]=5&visible_7=0&guide[]=7". After encoding and restoring the
        // separators, this becomes "visible_5=1&guide%5B%5D=5&visible_7=0&guide%5B%5D=7".
        val visible = items.map {item -> "visible_" + item.id + "=" + (if (item.visible) "1" else "0") + "&guide[]=" + item.id  }
        // Encode the whole body, then restore the '=' and '&' separators
        val visibleStr = URLEncoder.encode(visible.joinToString("&"))
        val formBody = visibleStr.replace("~","%7E").replace("%3D","=").replace("%26","&")

        // The fixed fields are appended to the hand-built body. With an empty items list, formBody
        // is empty and the body starts with "&updateorder=1".
        return DataProviderSubscription(sproutApi.saveEditGuide(formBody+"&updateorder=1&submit=Save+Order+Guide")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    completion()
                }, {
                    error(Error()) }))
    }

    /**
     * The letter is passed through to the API unchanged.
     */
    fun getAddItemsLetter(letter: String, context: Context, completion: (addItems: AddItemsPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?   {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.getAddItemsLetter(letter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val addItems = AddItemsPage(it)
                    completion(addItems)
                }, {
                    error(Error()) }))
    }

    /**
     * The query goes out together with the constant "Search" as the second argument.
     */
    fun searchAddItems(q: String, context: Context, completion: (addItems: AddItemsPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?   {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.searchAddItems(q,"Search")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val addItems = AddItemsPage(it)
                    completion(addItems)
                }, {
                    error(Error()) }))
    }

    /**
     * Same Jackson flattening as setOrder, applied to the AddItem.
     */
    fun addItem(item: AddItem, context: Context, completion: () -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        val mapper = ObjectMapper()
        val addItemDict = mapper.convertValue(item, object: TypeReference<Map<String, String>>() {})

        return DataProviderSubscription(sproutApi.addItem(addItemDict)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    completion()
                }, {
                    error(Error()) }))
    }

    /**
     * Fetches the recent-orders list page with no parameters.
     */
    fun getRecentOrders(context: Context, completion: (recentOrders: RecentOrdersPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.getRecentOrders()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val recentOrders = RecentOrdersPage(it)
                    completion(recentOrders)
                }, {
                    error(Error()) }))
    }

    /**
     * The orderId is passed through unchanged. The response becomes a single RecentOrderPage.
     */
    fun getRecentOrder(context: Context, orderId: String, completion: (recentOrder: RecentOrderPage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.getRecentOrder(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val recentOrder = RecentOrderPage(it)
                    completion(recentOrder)
                }, {
                    error(Error()) }))
    }

    /**
     * The response is parsed as an Order, the same model that setOrder returns.
     */
    fun reorderRecentOrder(context: Context, oldorderid: String, completion: (order: Order) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.reorderRecentOrder(oldorderid)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val recentOrder = Order(it)
                    completion(recentOrder)
                }, {
                    error(Error()) }))
    }

    /**
     * Fetches the change-date page. Its ChangeDatePage can later be passed back to changeDate.
     */
    fun getChangeDate(context: Context, completion: (changeDate: ChangeDatePage) -> Unit, error: (error: Error?) -> Unit): DataProviderOperation?  {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        return DataProviderSubscription(sproutApi.getChangeDate()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    val changeDate = ChangeDatePage(it)
                    completion(changeDate)
                }, {
                    error(Error()) }))
    }

    /**
     * The page is flattened by Jackson into the submitted form fields. The response body is
     * ignored.
     */
    fun changeDate(page: ChangeDatePage, context: Context, completion: () -> Unit, error: (error: Error?) -> Unit): DataProviderOperation? {
        this.context = context
        if(this.sessionOver()) {
            this.resetApp()
            return null
        }

        val mapper = ObjectMapper()
        val pageDict = mapper.convertValue(page, object: TypeReference<Map<String, String>>() {})

        return DataProviderSubscription(sproutApi.changeDate(pageDict)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    lastCallDate = Calendar.getInstance().timeInMillis
                    completion()
                }, {
                    error(Error()) }))
    }

    /**
     * Integer division truncates the elapsed time. At 1,200,999 ms, timeSpan is 1200, which is not
     * over 1200, so the result is false; at 1,201,000 ms it is 1201 and the result is true. If the
     * clock has moved backwards, the span is negative and the result is false.
     */
    fun sessionOver(): Boolean {
        if(this.lastCallDate == null) return false;
        val currentTime = Calendar.getInstance().timeInMillis
        val lastTime = this.lastCallDate ?: return false
        val timeSpan = (currentTime - lastTime)/1000
        return timeSpan > this.sessionLengthInSeconds
    }

    /**
     * If the stored context is not a MainActivity, the cast fails and the exception is swallowed,
     * so no login prompt appears. lastCallDate is not cleared, so every call except login keeps
     * returning null until a login succeeds.
     */
    fun resetApp() {
        try {
            (context as MainActivity).promptLogin()
        } catch (e: Exception) {
        }
    }

}
