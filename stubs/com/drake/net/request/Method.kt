// Stand-in for the Net library (com.drake.net): HTTP methods of a request.
package com.drake.net.request

enum class Method { GET, POST, PUT }
