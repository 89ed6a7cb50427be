package com.solbevia.fespli.api
