package com.elronia.aos.diff
