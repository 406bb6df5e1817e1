package com.norbenix.figma.repospec.spec
