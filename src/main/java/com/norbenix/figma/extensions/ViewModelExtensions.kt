/*
 * Wraps a lambda that builds a ViewModel in a ViewModelProvider.Factory. The composable variant
 * finds the store owner from composition, the owner extension queries ViewModelProvider directly,
 * and the third just returns the factory. All three share the same type check.
 */
package com.norbenix.figma.extensions

import androidx.compose.runtime.Composable
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Returns a [ViewModel] created by the [factory] function, scoped to the
 * [ViewModelStoreOwner] provided via [LocalViewModelStoreOwner].
 */
@Composable
inline fun <reified VM : ViewModel> viewModelWithFactory(
    crossinline factory: () -> VM,
): VM {
  val castFactory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The lambda runs only when the store holds no instance for this key yet. Any class that VM
      // is assignable to is accepted, and other classes throw.
      if (modelClass.isAssignableFrom(VM::class.java)) {
        return factory() as T
      } else {
        throw IllegalStateException("Cannot create ViewModel for given type ${VM::class.java}")
      }
    }
  }
  val owner =
      LocalViewModelStoreOwner.current
          ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

  // Passes along the owner's default creation extras when it has them, otherwise empty ones.
  val defaultExtras: CreationExtras =
      if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
      } else {
        CreationExtras.Empty
      }

  // Recompositions get the cached instance, so the factory is not invoked again while the owner's
  // store keeps it.
  return viewModel(viewModelStoreOwner = owner, factory = castFactory, extras = defaultExtras)
}


/**
 * Returns a [ViewModel] created by the [factory] function, scoped to this
 * [ViewModelStoreOwner], such as:
 * - Activity
 * - Fragment
 */
inline fun <reified VM : ViewModel> ViewModelStoreOwner.viewModelWithFactory(
    crossinline factory: () -> VM,
): VM {
  val castFactory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(VM::class.java)) {
        return factory() as T
      } else {
        throw IllegalStateException("Cannot create ViewModel for given type ${VM::class.java}")
      }
    }
  }
  // The lookup is keyed by VM's class, so a second call on the same owner returns the first
  // instance and ignores the new lambda.
  return ViewModelProvider(this, castFactory).get(VM::class.java)
}

/**
 * Creates a [ViewModelProvider.Factory] that builds [VM] with the [factory] function.
 */
inline fun <reified VM : ViewModel> viewModelFactory(
    crossinline factory: () -> VM,
): ViewModelProvider.Factory {
  return object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      if (modelClass.isAssignableFrom(VM::class.java)) {
        // The unchecked cast holds because VM is a subtype of the requested class.
        return factory() as T
      } else {
        throw IllegalStateException("Cannot create ViewModel for given type ${VM::class.java}")
      }
    }
  }
}
