/*
 * Extension functions that turn Java ParameterizedType and Kotlin KType values into kotlinpoet
 * TypeName objects.
 */
@file:JvmName("ab")

package com.squareup.kotlinpoet

import java.lang.reflect.ParameterizedType
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * Each call passes a new empty map, so no state is shared between calls.
 */
public fun ParameterizedType.asParameterizedTypeName(): ParameterizedTypeName =
    ParameterizedTypeName.get(this, mutableMapOf())

public fun KType.asTypeName(): TypeName {
  // Type parameters become type variables, and classes go through ParameterizedTypeName.get with
  // their nullability and arguments. Any other classifier throws.
  return when (val classifier = classifier) {
    is KTypeParameter -> {
      val typeVariableName = classifier.asTypeVariableName()
      // Only a nullable type needs a nullable copy
      if (isMarkedNullable) typeVariableName.copy(nullable = true) else typeVariableName
    }
    is KClass<*> -> ParameterizedTypeName.get(
        classifier,
        isMarkedNullable,
        arguments
    )
    else -> throw IllegalArgumentException("Cannot build TypeName for $this")
  }
}
