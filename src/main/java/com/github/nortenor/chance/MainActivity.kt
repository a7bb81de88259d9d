/*
 * Builds the app's single screen. The three view models share one RepositoryFactory, so the bag,
 * roll and zoom screens read and write the same settings, bag and roll stores, and the Compose
 * tree receives them inside the theme. Each view model is created through a viewModelFactory
 * initializer the first time it is requested, and the activity's ViewModelStore keeps it across
 * configuration changes.
 */
package com.github.nortenor.chance

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.github.nortenor.chance.data.repository.RepositoryFactory
import com.github.nortenor.chance.ui.tab.bag.TabBagAndroidViewModel
import com.github.nortenor.chance.ui.tab.composable.TabRow
import com.github.nortenor.chance.ui.tab.roll.TabRollAndroidViewModel
import com.github.nortenor.chance.ui.theme.ChanceTheme
import com.github.nortenor.chance.ui.zoom.ZoomAndroidViewModel

class MainActivity : ComponentActivity() {
    /**
     * Lazy, because applicationContext is not ready while the activity is being constructed. The
     * first view model initializer to run creates the factory, and every later view model gets the
     * same repositories.
     */
    private val repositoryFactory by lazy { RepositoryFactory(applicationContext) }

    /**
     * The initializer runs only when no TabBagAndroidViewModel is stored yet, so after a rotation
     * the existing instance comes back and the factory is not consulted.
     */
    private val tabBagAndroidViewModel: TabBagAndroidViewModel by viewModels {
        viewModelFactory {
            initializer {
                TabBagAndroidViewModel(
                    application,
                    repositoryFactory.repositorySettings,
                    repositoryFactory.repositoryBag,
                    repositoryFactory.repositoryRoll,
                    3
                )
            }
        }
    }

    private val tabRollAndroidViewModel: TabRollAndroidViewModel by viewModels {
        viewModelFactory {
            initializer {
                TabRollAndroidViewModel(
                    application,
                    repositoryFactory.repositorySettings,
                    repositoryFactory.repositoryBag,
                    repositoryFactory.repositoryRoll
                )
            }
        }
    }

    private val zoomAndroidViewModel: ZoomAndroidViewModel by viewModels {
        viewModelFactory {
            initializer {
                ZoomAndroidViewModel(
                    application,
                    repositoryFactory.repositorySettings,
                    repositoryFactory.repositoryBag,
                    repositoryFactory.repositoryRoll
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ChanceTheme {
                Surface(color = MaterialTheme.colorScheme.background) {
                    TabRow(
                        tabBagAndroidViewModel,
                        tabRollAndroidViewModel,
                        zoomAndroidViewModel,
                        zoomAndroidViewModel
                    )
                }
            }
        }
    }
}
