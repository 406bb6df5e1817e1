package com.norbenix.figma

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's activities. */
abstract class FigmaBaseActivity : AppCompatActivity()
