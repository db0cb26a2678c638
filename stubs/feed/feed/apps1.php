<?xml version="1.0" encoding="UTF-8"?>
<apps>
  <app>
    <appname>Garden Photo Frames</appname>
    <appurl>https://play.google.com/store/apps/details?id=com.example.gardenframes</appurl>
    <iconurl>http://appserver.example/img/app1.png</iconurl>
  </app>
  <app>
    <appname>Dual Photo Blender</appname>
    <appurl>https://play.google.com/store/apps/details?id=com.example.dualphotoblender</appurl>
    <iconurl>http://appserver.example/img/app2.png</iconurl>
  </app>
</apps>
