/*
 * Wraps an RxJava Subscription as a DataProviderOperation, so callers can reach and unsubscribe
 * it.
 */
package com.lanrelin.sprout.libraries.dataProvider.models

import com.lanrelin.sprout.libraries.dataProvider.interfaces.DataProviderOperation
import rx.Subscription

class DataProviderSubscription(val subscription: Subscription) : DataProviderOperation
