package com.norbenix.figma.repospec.repo
