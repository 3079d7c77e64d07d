/*
 * Builds the diary app's navigation graph and routes every screen through one shared
 * DiaryViewModel. The start screen depends on the observed user profile: profile setup until the
 * profile reports it is set up, the diary list after that. Each screen gets callbacks that call
 * the NavController, so the screens never navigate by themselves. Detail and edit routes take a
 * Long entry id as an argument. After a save or a delete, the back stack is trimmed back to the
 * list.
 */
package com.taltetro.guixindiary.ui.diary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

/**
 * The same key declares the Long argument on both routes and reads it back from the back stack
 * entry, so those uses must stay in step.
 */
private const val EntryIdArg = "entryId"

@Composable
fun GuixinDiaryApp(model: DiaryViewModel = viewModel()) {
    val navController = rememberNavController()
    // Collecting the profile as state recomposes this function on each emission, and the start
    // destination is chosen again each time.
    val profile by model.userProfile.collectAsState()
    val startDestination = if (profile.isSetUp) DiaryRoutes.List else DiaryRoutes.ProfileSetup

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        composable(DiaryRoutes.ProfileSetup) {
            ProfileSetupScreen(
                model = model,
                onSetupComplete = {
                    navController.navigate(DiaryRoutes.List) {
                        // Removing the setup screen along with the jump means pressing back from
                        // the list cannot return to setup.
                        popUpTo(DiaryRoutes.ProfileSetup) { inclusive = true }
                        launchSingleTop = true
                    }
                },
            )
        }
        composable(DiaryRoutes.Profile) {
            ProfileScreen(
                model = model,
                onBack = { navController.popBackStack() },
                onEdit = { navController.navigate(DiaryRoutes.ProfileEdit) },
            )
        }
        composable(DiaryRoutes.ProfileEdit) {
            ProfileEditScreen(
                model = model,
                onBack = { navController.popBackStack() },
                onSaved = { navController.popBackStack() },
            )
        }
        composable(DiaryRoutes.Settings) {
            SettingsScreen(
                model = model,
                onBack = { navController.popBackStack() },
            )
        }
        composable(DiaryRoutes.List) {
            DiaryListScreen(
                model = model,
                profile = profile,
                onNewDiary = { navController.navigate(DiaryRoutes.New) },
                onOpenDiary = { entryId -> navController.navigate(DiaryRoutes.detail(entryId)) },
                onProfile = { navController.navigate(DiaryRoutes.Profile) },
                onSettings = { navController.navigate(DiaryRoutes.Settings) },
            )
        }
        composable(DiaryRoutes.New) {
            DiaryEditScreen(
                entryId = null,
                model = model,
                onBack = { navController.popBackStack() },
                onSaved = { entryId ->
                    navController.navigate(DiaryRoutes.detail(entryId)) {
                        // This keeps List and drops everything above it, so List → New → Detail
                        // becomes List → Detail and back skips the finished editor.
                        popUpTo(DiaryRoutes.List)
                        launchSingleTop = true
                    }
                },
            )
        }
        composable(
            route = DiaryRoutes.Detail,
            arguments = listOf(navArgument(EntryIdArg) { type = NavType.LongType }),
        ) { backStackEntry ->
            val entryId = backStackEntry.arguments?.getLong(EntryIdArg) ?: return@composable
            DiaryDetailScreen(
                entryId = entryId,
                model = model,
                onBack = { navController.popBackStack() },
                onEdit = { navController.navigate(DiaryRoutes.edit(entryId)) },
                onDeleted = { navController.popBackStack(DiaryRoutes.List, inclusive = false) },
            )
        }
        composable(
            route = DiaryRoutes.Edit,
            arguments = listOf(navArgument(EntryIdArg) { type = NavType.LongType }),
        ) { backStackEntry ->
            val entryId = backStackEntry.arguments?.getLong(EntryIdArg) ?: return@composable
            DiaryEditScreen(
                entryId = entryId,
                model = model,
                onBack = { navController.popBackStack() },
                onSaved = { updatedId ->
                    navController.navigate(DiaryRoutes.detail(updatedId)) {
                        // Saving from List → Detail → Edit leaves List → Detail for the updated
                        // id, so back from there goes straight to the list.
                        popUpTo(DiaryRoutes.List)
                        launchSingleTop = true
                    }
                },
            )
        }
    }
}
