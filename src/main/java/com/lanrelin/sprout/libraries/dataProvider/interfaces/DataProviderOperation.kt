package com.lanrelin.sprout.libraries.dataProvider.interfaces

/**
 * A request that a provider has started.
 */
interface DataProviderOperation
