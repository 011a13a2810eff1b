/*
 * Wraps the one required account object that GetAccountDataResponse carries in its nullable data
 * field.
 */
package com.jalletec.android.domain.entities.response.get_account_data

data class AccountData(
    val account: Account
)
