/*
 * Base URLs for the production and development API hosts.
 */
package com.dorvira.nrd.api.models

object ApiConstants {
    const val BASE_URL = "https://api.nrd-service.example"
    const val DEV_BASE_URL = "https://devapi.nrd-service.example"
}
