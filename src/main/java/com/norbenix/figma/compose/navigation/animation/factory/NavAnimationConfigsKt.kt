package com.norbenix.figma.compose.navigation.animation.factory
