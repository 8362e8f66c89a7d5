[
  {"packageName": "com.Syrator.TwinPhotoFrames", "link": "http://localhost:8080/ad.png"}
]
