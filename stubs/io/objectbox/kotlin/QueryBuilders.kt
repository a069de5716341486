// Stand-in for the ObjectBox Kotlin extensions (io.objectbox:objectbox-kotlin): equal() for an Int value.
package io.objectbox.kotlin

import io.objectbox.Property
import io.objectbox.query.QueryBuilder

fun <T> QueryBuilder<T>.equal(property: Property<T>, value: Int): QueryBuilder<T> = equal(property, value.toLong())
