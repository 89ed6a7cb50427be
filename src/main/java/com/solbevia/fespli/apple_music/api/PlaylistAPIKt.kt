package com.solbevia.fespli.apple_music.api
