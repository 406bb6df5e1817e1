package com.norbenix.figma.repospec.datastore
