/*
 * Declares the HTTP endpoints of the ordering site as a Retrofit interface, and each method yields
 * an rx Observable of the raw response body as a String, so callers do any parsing. Form posts
 * send named fields or a field map, and GETs send query parameters. Some paths serve several calls
 * with different parameters: pastorders.php is fetched both without and with orderid, and
 * additems.php is reached by letter, by search post and by query map.
 */
package com.lanrelin.sprout.data.interfaces

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import rx.Observable

interface SproutApi {

    /**
     * Posts the credentials as the form fields myusername and mypassword. The leading slash in
     * each path makes Retrofit resolve it against the host root of the base URL.
     */
    @FormUrlEncoded
    @POST("/checklogin.php")
    fun login(@Field("myusername") username: String, @Field("mypassword") password: String): Observable<String>
    @FormUrlEncoded
    @POST("/orderentry.php")
    fun setOrder(@FieldMap body: Map<String, String>): Observable<String>
    @GET("/additems.php")
    fun getAddItemsLetter(@Query("letter") letter: String): Observable<String>
    @FormUrlEncoded
    @POST("/additems.php")
    fun searchAddItems(@Field("sstring") sstring: String, @Field("submit") submit: String): Observable<String>
    @GET("/additems.php")
    fun addItem(@QueryMap body: Map<String, String>): Observable<String>
    @GET("/inc/calendar/calendar_form.php")
    fun getCalendar(@QueryMap body: Map<String, String>): Observable<String>
    @GET("/pastorders.php")
    fun getRecentOrders(): Observable<String>
    @GET("/pastorders.php")
    fun getRecentOrder(@Query("orderid") orderId: String): Observable<String>
    @GET("/reorder.php")
    fun reorderRecentOrder(@Query("oldorderid") oldorderid: String): Observable<String>
    @FormUrlEncoded
    @POST("/saveorder.php")
    fun saveOrder(@FieldMap body: Map<String, String>): Observable<String>
    @FormUrlEncoded
    @POST("/submitorder.php")
    fun submitOrder(@FieldMap body: Map<String, String>): Observable<String>
    @GET("/editorderguide.php")
    fun getEditGuide(): Observable<String>
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/editorderguide.php")
    fun saveEditGuide(@Body body: String): Observable<String>
    @GET("/changedate.php")
    fun getChangeDate(): Observable<String>
    @FormUrlEncoded
    @POST("/changedate.php")
    fun changeDate(@FieldMap body: Map<String, String>): Observable<String>
}
