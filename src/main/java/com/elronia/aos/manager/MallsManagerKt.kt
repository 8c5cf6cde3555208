package com.elronia.aos.manager
